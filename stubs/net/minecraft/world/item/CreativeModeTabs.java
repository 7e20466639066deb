// Stand-in for Minecraft 1.20.1's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {

    public static final ResourceLocation f_256797_ = new ResourceLocation("minecraft", "combat");
}
