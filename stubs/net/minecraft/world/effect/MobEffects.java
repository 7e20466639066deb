// Stand-in for Minecraft 1.20.1's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

/**
 * Effects are bare locations here, not MobEffect objects.
 */
public class MobEffects {

    public static final ResourceLocation f_19605_ = new ResourceLocation("minecraft", "regeneration");
    public static final ResourceLocation f_19617_ = new ResourceLocation("minecraft", "absorption");
    public static final ResourceLocation f_19607_ = new ResourceLocation("minecraft", "fire_resistance");
    public static final ResourceLocation f_19597_ = new ResourceLocation("minecraft", "slowness");
}
