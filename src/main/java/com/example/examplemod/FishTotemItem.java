/*
 * An item whose client extensions hand out a FishTotemRenderer as the custom renderer. The
 * renderer is built on the first getCustomRenderer call and reused by later calls on the same
 * extensions object.
 */
package com.example.examplemod;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class FishTotemItem extends Item {

    public FishTotemItem(Properties properties) {
        super(properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private FishTotemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on first request rather than in initializeClient. Without
                // this check, each call would make a new FishTotemRenderer.
                if (renderer == null) {
                    renderer = new FishTotemRenderer();
                }

                return renderer;
            }
        });
    }
}
