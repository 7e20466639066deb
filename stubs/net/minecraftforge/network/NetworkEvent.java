// Stand-in for Forge 47's NetworkEvent.
package net.minecraftforge.network;

public class NetworkEvent {

    public static class Context {
    }
}
