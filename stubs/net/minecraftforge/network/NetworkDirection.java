// Stand-in for Forge 47's NetworkDirection.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT
}
