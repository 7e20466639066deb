/*
 * Tests the server side of the mod: what it registers, which creative tab gets the totem, and what
 * the death handler and the server tick handler do when a totem saves a player. The mod is loaded
 * once before all tests. Each test builds its own ServerLevel, whose sounds, particles, entities
 * and blocks lists are then read back. Players come from TestGame.playerHolding, standing at 0.5,
 * 64, 0.5 with a totem in one hand.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FishTotemEventsTest {

    /**
     * Kept for its mod bus and combatTab, the tab contents gathered during loading.
     */
    private static ModLoader loader;

    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        loader = TestGame.load();
    }

    /**
     * Returns true only when a handler cancelled the death.
     */
    private static boolean die(ServerPlayer player) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }

    @Test
    void registersTotemAndSounds() {
        // A max stack size of 1 means each totem is a stack of its own.
        assertEquals(1, ForgeRegistries.ITEMS.get(new ResourceLocation("examplemod", "fish_totem")).maxStackSize);
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("examplemod", "fish_totem_activate")));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("examplemod", "fish_totem_music")));
    }

    @Test
    void onlyTheCombatTabGetsTheTotem() {
        BuildCreativeModeTabContentsEvent foodTab = new BuildCreativeModeTabContentsEvent(new ResourceLocation("minecraft", "food_and_drinks"));
        // Posts a second tab event on the mod bus by hand; combatTab must still hold the totem
        // exactly once and the food tab nothing.
        loader.modBus.post(foodTab);

        assertEquals(List.of(ExampleMod.FISH_TOTEM.get()), loader.combatTab);
        assertTrue(foodTab.contents.isEmpty());
    }

    @Test
    void totemInEitherHandSavesThePlayer() {
        for (InteractionHand hand : InteractionHand.values()) {
            // A fresh level each pass, so the sound, particle and entity lists start empty for
            // each hand.
            ServerLevel level = new ServerLevel();
            ServerPlayer player = TestGame.playerHolding(level, hand);
            ItemStack totem = player.m_21120_(hand);
            // Slowness given before the death must be gone afterwards, because the expected list
            // holds only the three new effects.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));

            assertTrue(die(player));
            assertEquals(1.0F, player.health);
            assertEquals(List.of(
                    new MobEffectInstance(MobEffects.f_19605_, 900, 1),
                    new MobEffectInstance(MobEffects.f_19617_, 100, 1),
                    new MobEffectInstance(MobEffects.f_19607_, 800, 0)
            ), player.effects);
            assertTrue(totem.m_41619_());
            assertEquals(1, player.stats.get(Stats.f_12982_.m_12902_(ExampleMod.FISH_TOTEM.get())));
            assertEquals(List.of("examplemod:fish_totem_activate at " + player.m_20183_()), level.sounds);
            // 80 particles one block above the player's feet: y 65 against the player's y 64.
            assertEquals(List.of("80 minecraft:totem_of_undying at 0.5,65.0,0.5"), level.particles);

            // The dying player was never added to the level, so all four entities are spawned
            // fish.
            assertEquals(4, level.entities.size());

            for (Entity fish : level.entities) {
                double dx = fish.m_20185_() - 0.5D;
                double dz = fish.m_20189_() - 0.5D;

                assertTrue(fish instanceof Salmon);
                // Each fish stands 1 block from the player horizontally, within 1e-6.
                assertEquals(1.0D, Math.sqrt(dx * dx + dz * dz), 1.0E-6D);
                // A positive dot product of horizontal velocity and offset means each fish moves
                // away from the player.
                assertTrue(fish.m_20184_().f_82479_ * dx + fish.m_20184_().f_82481_ * dz > 0.0D);
            }
        }
    }

    @Test
    void creativePlayerKeepsTheTotemAndPlayerWithoutItDies() {
        ServerPlayer creative = TestGame.playerHolding(new ServerLevel(), InteractionHand.MAIN_HAND);
        // Sets the flag the test name calls creative: the death is still cancelled but the stack
        // keeps its one totem.
        creative.m_150110_().f_35937_ = true;

        assertTrue(die(creative));
        assertEquals(1, creative.m_21120_(InteractionHand.MAIN_HAND).count);
        // A player holding nothing is not saved.
        assertFalse(die(new ServerPlayer(new ServerLevel())));
    }

    @Test
    void waterRingGrowsFromThePlayerAndFlingsMobsOnly() {
        ServerLevel level = new ServerLevel();
        BlockState stone = new Block().m_49966_();

        // A stone column at x 2, y 63 to 65, between the player at x 0.5 and the mob at x 3.5.
        for (int y = 63; y <= 65; y++) {
            level.m_7731_(new BlockPos(2, y, 0), stone, 2);
        }

        LivingEntity mob = new LivingEntity(level);
        mob.m_7678_(3.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        ServerPlayer bystander = new ServerPlayer(level);
        // The bystander is a player three blocks south; it must end with zero motion.
        bystander.m_7678_(0.5D, 64.0D, 3.5D, 0.0F, 0.0F);
        level.m_7967_(mob);
        level.m_7967_(bystander);

        die(TestGame.playerHolding(level, InteractionHand.MAIN_HAND));

        // radius = 1 + age * 0.35, so age 4 gives 2.4 and water is allowed only where 1.5 <=
        // distance <= 2.4; by age 15 (radius 6.25) no water may be left.
        for (int age = 0; age <= 15; age++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            double radius = 1.0D + age * 0.35D;

            List<BlockPos> water = level.blocks.entrySet().stream()
                    .filter(entry -> entry.getValue().m_60713_(Blocks.f_49990_))
                    .map(entry -> entry.getKey())
                    .toList();

            assertEquals(age == 15, water.isEmpty());

            for (BlockPos pos : water) {
                // Distance is measured from block 0,0, the player's block, at the floor level y
                // 63.
                double distance = Math.sqrt(pos.x() * pos.x() + pos.z() * pos.z());

                assertEquals(63, pos.y());
                assertTrue(distance <= radius && distance >= radius - 0.9D);
            }
        }

        // The stone at distance 2 lies inside the band for ages 3 to 5 (radius 2.05 to 2.75) but
        // must survive, so the ring does not replace solid blocks.
        assertEquals(stone, level.m_8055_(new BlockPos(2, 63, 0)));
        // The mob east of the player must be pushed east and upward and given slowness for 600
        // ticks at amplifier 1.
        assertTrue(mob.m_20184_().f_82479_ > 0.0D && mob.m_20184_().f_82480_ > 0.0D);
        assertTrue(mob.effects.contains(new MobEffectInstance(MobEffects.f_19597_, 600, 1)));
        assertEquals(0.0D, bystander.m_20184_().m_82556_());
    }
}
