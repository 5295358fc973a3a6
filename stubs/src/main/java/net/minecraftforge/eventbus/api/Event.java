// Stand-in for Forge 47's net.minecraftforge.eventbus.api.Event: the base of every event, cancellable.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
