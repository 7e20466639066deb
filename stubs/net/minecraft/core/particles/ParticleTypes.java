// Stand-in for Minecraft 1.20.1's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {

    public static final ResourceLocation f_123767_ = new ResourceLocation("minecraft", "totem_of_undying");
}
