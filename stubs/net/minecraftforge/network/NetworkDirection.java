// Stand-in for Forge 47's net.minecraftforge.network.NetworkDirection.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT
}
