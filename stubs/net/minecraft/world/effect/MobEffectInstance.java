// Stand-in for Minecraft 1.20.1's MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public record MobEffectInstance(ResourceLocation effect, int duration, int amplifier) {
}
