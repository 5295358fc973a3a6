// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft: the client singleton and what the game sets up in it.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.level.ServerLevel;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    /** The world of the integrated server this client plays on. */
    public final ServerLevel singleplayerServer;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Window window = new Window(240);
    public final PlayerRenderer playerRenderer = new PlayerRenderer();

    public Minecraft(ServerLevel singleplayerServer) {
        this.singleplayerServer = singleplayerServer;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
}
