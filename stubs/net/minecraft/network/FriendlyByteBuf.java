// Stand-in for Minecraft 1.20.1's FriendlyByteBuf.
package net.minecraft.network;

public class FriendlyByteBuf {
}
