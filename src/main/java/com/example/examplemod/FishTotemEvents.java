/*
 * Turns a fish totem held in either hand into an item that cancels the player's death, then runs a
 * short expanding ring of blocks around the player. onPlayerDeath finds the totem, cancels the
 * death and applies effects. It also sends a packet to the player's own client. On a ServerLevel
 * it plays a sound, spawns particles and four salmon, and queues a WaterWave in the shared static
 * ACTIVE_WAVES list. onServerTick advances every queued wave once per server tick and drops each
 * wave once its tick reports that it is finished. Each wave keeps only one ring placed at a time
 * and pushes non-player living entities caught in the ring's band.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID)
public class FishTotemEvents {

    /**
     * Shared by both handlers: the death handler appends and the tick handler advances and
     * removes, so waves from any ServerLevel live in this one list until they finish.
     */
    private static final List<WaterWave> ACTIVE_WAVES = new ArrayList<>();

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only players are handled; any other dying entity keeps its normal death.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // Starts as ItemStack.f_41583_ and is replaced only when a hand holds the totem, so the
        // m_41619_ check below returns early when neither hand does.
        ItemStack fishTotemStack = ItemStack.f_41583_;

        // Hands are checked in InteractionHand.values() order and the loop stops at the first
        // match, so when both hands hold a totem only the first one found is used.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);

            if (stack.m_150930_(ExampleMod.FISH_TOTEM.get())) {
                fishTotemStack = stack;
                break;
            }
        }

        if (fishTotemStack.m_41619_()) {
            return;
        }

        // Cancelling the LivingDeathEvent is what keeps the player alive; everything after this
        // runs only for a saved player.
        event.setCanceled(true);

        // m_41774_(1) is called on the found stack only while this ability flag is false.
        if (!player.m_150110_().f_35937_) {
            fishTotemStack.m_41774_(1);
        }

        player.m_21153_(1.0F);
        player.m_21219_();

        // Each MobEffectInstance takes a duration in ticks and then an amplifier: 900 ticks at 1,
        // 100 ticks at 1 and 800 ticks at 0, which is 45, 5 and 40 seconds at 20 ticks per second.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));

        player.m_36246_(Stats.f_12982_.m_12902_(ExampleMod.FISH_TOTEM.get()));

        if (player instanceof ServerPlayer serverPlayer) {
            ExampleMod.NETWORK.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new FishTotemActivatePacket()
            );
        }

        // Sound, particles, salmon and the wave need the server-side level; on any other level
        // only the steps above happen.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(
                    null,
                    player.m_20183_(),
                    ExampleMod.FISH_TOTEM_ACTIVATE.get(),
                    SoundSource.PLAYERS,
                    3.0F,
                    1.0F
            );

            spawnTotemParticles(serverLevel, player);
            spawnMemeSalmons(serverLevel, player);

            // The wave is centred on the block position at the moment of death and keeps that
            // centre even if the player moves.
            ACTIVE_WAVES.add(new WaterWave(serverLevel, player.m_20183_(), player));
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases; filtering to END advances each wave
        // exactly once per server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // An explicit Iterator lets finished waves be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<WaterWave> iterator = ACTIVE_WAVES.iterator();

        while (iterator.hasNext()) {
            WaterWave wave = iterator.next();

            if (wave.tick()) {
                iterator.remove();
            }
        }
    }

    private static void spawnTotemParticles(ServerLevel level, Player player) {
        // Sends 80 particles centred one block above the player, spread 0.5, 1.0 and 0.5 on x, y
        // and z, with speed 0.2.
        level.m_8767_(
                ParticleTypes.f_123767_,
                player.m_20185_(),
                player.m_20186_() + 1.0D,
                player.m_20189_(),
                80,
                0.5D,
                1.0D,
                0.5D,
                0.2D
        );
    }

    private static void spawnMemeSalmons(ServerLevel level, Player player) {
        // Each of the four salmon starts at a random angle on a circle of radius 1 around the
        // player, 0.15 above the player's y.
        for (int i = 0; i < 4; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            double distance = 1.0D;

            double offsetX = Math.cos(angle) * distance;
            double offsetZ = Math.sin(angle) * distance;

            double spawnX = player.m_20185_() + offsetX;
            double spawnY = player.m_20186_() + 0.15D;
            double spawnZ = player.m_20189_() + offsetZ;

            Salmon salmon = EntityType.f_20519_.m_20615_(level);

            // m_20615_ can yield null, and in that case this salmon is skipped and the loop moves
            // on.
            if (salmon == null) {
                continue;
            }

            salmon.m_7678_(
                    spawnX,
                    spawnY,
                    spawnZ,
                    level.f_46441_.m_188501_() * 360.0F,
                    0.0F
            );

            // (cos, 0, sin) is already unit length, so m_82541_ keeps it pointing outward; each
            // salmon gets 0.45 of it as horizontal speed plus 0.35 upward.
            Vec3 direction = new Vec3(offsetX, 0.0D, offsetZ).m_82541_();

            salmon.m_20334_(
                    direction.f_82479_ * 0.45D,
                    0.35D,
                    direction.f_82481_ * 0.45D
            );

            level.m_7967_(salmon);
        }
    }

    /**
     * One expanding ring around a fixed block. tick must be called once per server tick, and a
     * true return means the wave has ended.
     */
    private static class WaterWave {

        private final ServerLevel level;
        private final BlockPos center;
        private final Player owner;

        /**
         * Maps each block placed by the current ring to the state it replaced, so it never holds
         * more than one tick's ring.
         */
        private final Map<BlockPos, BlockState> temporaryWaterBlocks = new HashMap<>();

        private int age = 0;

        public WaterWave(ServerLevel level, BlockPos center, Player owner) {
            this.level = level;
            this.center = center;
            this.owner = owner;
        }

        /**
         * The previous ring is restored first so that only one ring exists at a time. radius = 1 +
         * age * 0.35, so ages 0 to 14 give radii 1.0 to 5.9 and draw 15 rings; at age 15 the
         * radius is 6.25 and the wave ends without drawing.
         */
        public boolean tick() {
            restoreTemporaryWater();

            double radius = 1.0D + age * 0.35D;

            if (radius > 6.0D) {
                restoreTemporaryWater();
                return true;
            }

            placeWaterRing(radius);
            pushAndSlowMobsInWave(radius);

            age++;
            return false;
        }

        private void placeWaterRing(double radius) {
            // Keeps cells whose distance from the centre lies in [radius - 0.9, radius]. For
            // radius 1.0 the band is 0.1 to 1.0, so only (±1, 0) and (0, ±1) qualify, and the
            // corners at 1.41 fall outside.
            int intRadius = (int) Math.ceil(radius);

            for (int x = -intRadius; x <= intRadius; x++) {
                for (int z = -intRadius; z <= intRadius; z++) {
                    double distance = Math.sqrt(x * x + z * z);

                    if (distance > radius || distance < radius - 0.9D) {
                        continue;
                    }

                    BlockPos basePos = center.m_7918_(x, 0, z);
                    BlockPos waterPos = findValidWaterPosition(basePos);

                    if (waterPos == null) {
                        continue;
                    }

                    // Only positions accepted by findValidWaterPosition reach this point, so
                    // oldState is always a state that passed its m_60795_ check.
                    BlockState oldState = level.m_8055_(waterPos);

                    // Remember the previous state so it can be restored on the next tick.
                    temporaryWaterBlocks.put(waterPos.m_7949_(), oldState);

                    level.m_7731_(
                            waterPos,
                            Blocks.f_49990_.m_49966_(),
                            2
                    );
                }
            }

            // Plays at the wave centre at ages 0, 4, 8 and 12, four times over the wave.
            if (age % 4 == 0) {
                level.m_5594_(
                        null,
                        center,
                        SoundEvents.f_12278_,
                        SoundSource.PLAYERS,
                        0.9F,
                        0.75F
                );
            }
        }

        private BlockPos findValidWaterPosition(BlockPos basePos) {
            /*
             * Tries one block down first.
             * Then the same height, then one block up, because terrain is often uneven.
             * Only air blocks are accepted.
             */
            for (int yOffset = -1; yOffset <= 1; yOffset++) {
                BlockPos pos = basePos.m_7918_(0, yOffset, 0);
                BlockState state = level.m_8055_(pos);

                if (state.m_60795_()) {
                    return pos;
                }
            }

            // A null return makes placeWaterRing skip this column, so a cell with no accepted
            // block within one block of the centre's height gets nothing.
            return null;
        }

        private void restoreTemporaryWater() {
            for (Map.Entry<BlockPos, BlockState> entry : temporaryWaterBlocks.entrySet()) {
                BlockPos pos = entry.getKey();
                BlockState oldState = entry.getValue();

                // A position is put back only if it still holds the placed Blocks.f_49990_ state;
                // anything that replaced it in the meantime is left alone.
                if (level.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                    level.m_7731_(pos, oldState, 2);
                }
            }

            temporaryWaterBlocks.clear();
        }

        private void pushAndSlowMobsInWave(double radius) {
            // The centre block inflated by radius + 2 is wider than the ±1.2 band tested below, so
            // every entity in the band is found.
            AABB area = new AABB(center).m_82400_(radius + 2.0D);

            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, area);

            for (LivingEntity entity : entities) {
                if (entity == owner) {
                    continue;
                }

                if (entity instanceof Player) {
                    continue;
                }

                // Distance is measured from the middle of the centre block (+0.5 on x and z),
                // while ring cells are measured from its corner offsets.
                double dx = entity.m_20185_() - (center.m_123341_() + 0.5D);
                double dz = entity.m_20189_() - (center.m_123343_() + 0.5D);
                double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

                // Keeps entities within 1.2 of the radius; at radius 3.1 that is 1.9 to 4.3. The
                // band moves 0.35 per tick but is 2.4 wide, so an entity that stays in place can
                // be caught on several ticks.
                if (horizontalDistance < radius - 1.2D || horizontalDistance > radius + 1.2D) {
                    continue;
                }

                Vec3 direction = new Vec3(dx, 0.0D, dz);

                // An entity almost on the centre would give a near-zero vector with no usable
                // direction, so it is pushed along +z instead.
                if (direction.m_82556_() < 0.01D) {
                    direction = new Vec3(0.0D, 0.0D, 1.0D);
                }

                direction = direction.m_82541_();

                // Adds to the existing motion rather than replacing it: 3.0 outward per unit of
                // direction plus 0.85 upward.
                entity.m_20256_(
                        entity.m_20184_().m_82520_(
                                direction.f_82479_ * 3.0D,
                                0.85D,
                                direction.f_82481_ * 3.0D
                        )
                );

                // Given each tick the entity is in the band: 600 ticks at amplifier 1.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 1));
            }
        }
    }
}
