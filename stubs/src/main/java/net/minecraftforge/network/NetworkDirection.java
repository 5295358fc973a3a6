// Stand-in for Forge 47's net.minecraftforge.network.NetworkDirection: the way a play packet travels.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
