// Stand-in for Minecraft 1.20.1's ItemBlockRenderTypes.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class ItemBlockRenderTypes {

    public static RenderType m_109279_(ItemStack stack, boolean cull) {
        // The stack is ignored here, whereas Minecraft picks the type from the item.
        return new RenderType(cull ? "translucent_cull" : "translucent_item");
    }
}
