// Stand-in for Minecraft 1.20.1's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {

    public float health = 20.0F;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21153_(float health) {
        // Not clamped to between zero and max health, unlike Minecraft.
        this.health = health;
    }

    public void m_21219_() {
        effects.clear();
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // A repeat effect is appended here, where Minecraft merges it with the one already
        // present.
        return effects.add(effect);
    }

    public HumanoidArm m_5737_() {
        return mainArm;
    }
}
