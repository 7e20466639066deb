// Stand-in for Forge 47's net.minecraftforge.network.NetworkEvent.
package net.minecraftforge.network;

public class NetworkEvent {

    public static class Context {
    }
}
