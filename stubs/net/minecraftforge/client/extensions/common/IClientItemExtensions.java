// Stand-in for Forge 47's IClientItemExtensions.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {

    static IClientItemExtensions of(ItemStack stack) {
        return stack.item.clientExtensions;
    }

    /**
     * Abstract here; Forge gives a default that returns Minecraft's own renderer.
     */
    BlockEntityWithoutLevelRenderer getCustomRenderer();
}
