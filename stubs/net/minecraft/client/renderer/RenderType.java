// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType.
package net.minecraft.client.renderer;

public record RenderType(String name) {
}
