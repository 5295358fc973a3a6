// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf: a packet's bytes, written then read.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);

    public void writeInt(int v) { bytes.putInt(v); }

    public void writeDouble(double v) { bytes.putDouble(v); }

    public void writeBoolean(boolean v) { bytes.put((byte) (v ? 1 : 0)); }

    public int readInt() { return bytes.getInt(); }

    public double readDouble() { return bytes.getDouble(); }

    public boolean readBoolean() { return bytes.get() != 0; }

    /** Ends writing: what follows reads the written bytes from the start; returns their count. */
    public int flip() { bytes.flip(); return bytes.limit(); }
}
