// Stand-in for Minecraft 1.20.1's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {

    public static final SoundEvent f_12278_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.player.splash"));
}
