/*
 * Drives the client side of the fish totem item: key handling, a looping sound, a spinning
 * first-person model, a screen hint and a timed popup that shakes, shrinks and sheds dust. Each
 * client tick counts the popup down, reads the two key mappings and starts or stops the sound
 * depending on whether either hand holds the totem. The GUI overlay handler draws the hint and
 * calls the popup renderer while ticks remain or dust is alive, and the popup renderer also
 * spawns, moves and draws dust. All state lives in static fields shared by these handlers and the
 * inner sound instance, which polls the music flag to end itself.
 */
package com.example.examplemod;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, value = Dist.CLIENT)
public class FishTotemClientEvents {

    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    /**
     * Base offset and uniform scale for the first-person fish model; the X value is mirrored by
     * the hand side so a left-hand totem sits on the left.
     */
    private static final float ITEM_X =  0.90F;
    private static final float ITEM_Y = -0.70F;
    private static final float ITEM_Z = -0.82F;
    private static final float ITEM_SCALE =  0.92F;

    /**
     * Popup length in client ticks; the renderer divides by 20, so 51 ticks give 2.55 seconds.
     */
    private static final int POPUP_TOTAL_TICKS = 51;

    /**
     * Window in popup seconds where the model shakes, shrinks and spawns dust; its span is 1.53
     * seconds.
     */
    private static final float THANOS_START_SECONDS = 1.00F;
    private static final float THANOS_END_SECONDS   = 2.53F;

    /**
     * Upper bound on live screen dust, checked before each particle is added.
     */
    private static final int MAX_SCREEN_DUST_PARTICLES = 460;

    private static final RandomSource SCREEN_RANDOM = RandomSource.m_216327_();
    /**
     * Live dust particles, filled by spawnScreenDust and pruned by renderAndUpdateScreenDust;
     * cleared when a popup starts or the player is gone.
     */
    private static final List<ScreenDustParticle> SCREEN_DUST = new ArrayList<>();

    private static final int[] THANOS_DUST_COLORS = new int[] {
            0xFFE6A24A,
            0xFFD08238,
            0xFFB8642D,
            0xFF8A4A25,
            0xFF5F351E,
            0xFFFFC86A
    };

    /**
     * Remaining popup ticks; counted down in onClientTick and read as an age in
     * renderCustomTotemPopup.
     */
    private static int popupTicks = 0;
    /**
     * Player tick count seen by the last dust update, used so dust spawns and moves once per game
     * tick however many frames are drawn.
     */
    private static int lastDustTick = -1;

    private static KeyMapping fishTotemKey;
    private static KeyMapping stopMusicKey;

    /**
     * Becomes true on the first Z press or popup start; nothing in this class sets it back to
     * false, so the hint and the idle sway end for good after that.
     */
    private static boolean hasPressedZ = false;
    private static boolean musicActive = false;
    /**
     * musicActive is polled by the sound instance each tick, while musicStarted guards startMusic
     * against creating a second sound; stopMusic clears both.
     */
    private static boolean musicStarted = false;

    /**
     * Once set, the in-hand model spins instead of swaying; nothing in this class clears it.
     */
    private static boolean totemSpinActive = false;

    /**
     * Sound currently playing, kept so stopMusic can end it and drop the reference.
     */
    private static FishTotemLoopSound currentLoopSound;

    /**
     * One square of screen dust in GUI pixel coordinates; position and velocity change each game
     * tick, while wobble, size, life span and color are fixed at spawn.
     */
    private static class ScreenDustParticle {
        private float x;
        private float y;
        private float velocityX;
        private float velocityY;
        private final float wobble;
        private final int size;
        private final int maxLife;
        private final int color;
        private int age = 0;

        private ScreenDustParticle(
                float x,
                float y,
                float velocityX,
                float velocityY,
                float wobble,
                int size,
                int maxLife,
                int color
        ) {
            this.x = x;
            this.y = y;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
            this.wobble = wobble;
            this.size = size;
            this.maxLife = maxLife;
            this.color = color;
        }
    }

    public static boolean isMusicActive() {
        return musicActive;
    }

    public static boolean hasPressedZ() {
        return hasPressedZ;
    }

    public static boolean isTotemSpinActive() {
        return totemSpinActive;
    }

    /**
     * Restarts the popup at its full length and drops any leftover dust, and sets the same flags a
     * Z press sets, so the hint disappears and the model spins.
     */
    public static void startCustomTotemPopup() {
        popupTicks = POPUP_TOTAL_TICKS;
        SCREEN_DUST.clear();

        hasPressedZ = true;
        totemSpinActive = true;
    }

    @Mod.EventBusSubscriber(modid = ExampleMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {

        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            // Both mappings use the in-game conflict context; they are stored in static fields
            // because onClientTick reads them, and it null-checks them in case ticks run before
            // registration.
            fishTotemKey = new KeyMapping(
                    "key.examplemod.fish_totem",
                    KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM,
                    90, // Z
                    "key.categories.examplemod"
            );

            stopMusicKey = new KeyMapping(
                    "key.examplemod.stop_fish_totem_music",
                    KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM,
                    75, // K
                    "key.categories.examplemod"
            );

            event.register(fishTotemKey);
            event.register(stopMusicKey);
        }

        /**
         * Registers the four extra models by location so they are baked and can later be looked up
         * by the hand and popup renderers.
         */
        @SubscribeEvent
        public static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
            event.register(FishTotemRenderer.FISH_MODEL);
            event.register(FishTotemRenderer.FISH_GUI_MODEL);
            event.register(FishTotemRenderer.FISH_POPUP_CLOSED_MODEL);
            event.register(FishTotemRenderer.FISH_POPUP_OPEN_MODEL);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled so the logic runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        LocalPlayer player = MINECRAFT.f_91074_;

        // With no player, the sound is stopped and dust is dropped so nothing carries over into
        // the next world.
        if (player == null) {
            stopMusic();
            SCREEN_DUST.clear();
            return;
        }

        // The popup counts down even when the totem is not held, so it finishes on schedule.
        if (popupTicks > 0) {
            popupTicks--;
        }

        boolean holdingFishTotem = isHoldingFishTotem(player);

        // Not holding the totem in either hand stops the sound at once.
        if (!holdingFishTotem) {
            stopMusic();

            // Drop Z presses made without the totem, so they don't fire once it is held.
            while (fishTotemKey != null && fishTotemKey.m_90859_()) {
            }

            return;
        }

        // Stop presses are handled before Z presses, so if both arrive in one tick the sound stops
        // and then restarts, ending the tick with music playing.
        if (stopMusicKey != null) {
            while (stopMusicKey.m_90859_()) {
                stopMusic();
            }
        }

        // Each queued Z press sets the flags; startMusic runs only while the music is inactive, so
        // several presses create one sound.
        if (fishTotemKey != null) {
            while (fishTotemKey.m_90859_()) {
                hasPressedZ = true;
                totemSpinActive = true;

                if (!musicActive) {
                    startMusic();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Filtering to the hotbar overlay makes the hint and popup draw once per frame, after the
        // hotbar.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }

        LocalPlayer player = MINECRAFT.f_91074_;

        if (player == null) {
            return;
        }

        // The hint shows only while holding the totem before any press; x centers it, e.g. on a
        // 427-wide screen with a 60-wide text x is 183, and y sits 65 pixels above the bottom.
        if (!hasPressedZ && isHoldingFishTotem(player)) {
            GuiGraphics guiGraphics = event.getGuiGraphics();
            Component text = Component.m_237113_("Presiona \"Z\"");

            int screenWidth = MINECRAFT.m_91268_().m_85445_();
            int screenHeight = MINECRAFT.m_91268_().m_85446_();

            int x = (screenWidth - MINECRAFT.f_91062_.m_92852_(text)) / 2;
            int y = screenHeight - 65;

            guiGraphics.m_280614_(MINECRAFT.f_91062_, text, x, y, 0xFFD700, true);
        }

        // Rendering continues after the popup ends while dust remains, so trailing particles
        // finish fading.
        if (popupTicks > 0 || !SCREEN_DUST.isEmpty()) {
            renderCustomTotemPopup(event.getGuiGraphics());
        }
    }

    /**
     * Replaces the normal held-item rendering of the totem with the fish model placed at a fixed
     * offset, spinning or swaying.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        ItemStack stack = event.getItemStack();

        if (!stack.m_150930_(ExampleMod.FISH_TOTEM.get())) {
            return;
        }

        LocalPlayer player = MINECRAFT.f_91074_;

        if (player == null || player.m_9236_() == null) {
            return;
        }

        // Cancelling stops the default hand rendering, so only the custom model is drawn for this
        // hand.
        event.setCanceled(true);

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();

        int packedLight = event.getPackedLight();

        // Main hand is on the player's main-arm side and the offhand on the other; side is +1 for
        // right and -1 for left.
        boolean rightHand = isRightHand(player, event.getHand());
        float side = rightHand ? 1.0F : -1.0F;

        float partialTick = MINECRAFT.m_91296_();
        // Adding the partial tick to the tick count makes motion smooth between ticks.
        float time = player.f_19797_ + partialTick;

        // 18 degrees per tick at 20 ticks per second is one full turn per second; at time 25 the
        // angle is 450 mod 360 = 90.
        float rotation = (time * 18.0F) % 360.0F;

        float idleMove = 0.0F;
        float idleTilt = 0.0F;

        // Idle sway period is 2π/0.18, about 35 ticks, with amplitude 0.025 units and 2 degrees.
        if (!hasPressedZ) {
            idleMove = (float) Math.sin(time * 0.18F) * 0.025F;
            idleTilt = (float) Math.sin(time * 0.18F) * 2.0F;
        }

        // The dedicated fish model is looked up here and passed to the item renderer in place of
        // the stack's own model.
        BakedModel model = MINECRAFT.m_91304_().m_119422_(FishTotemRenderer.FISH_MODEL);

        poseStack.m_85836_();

        poseStack.m_252880_(
                side * ITEM_X,
                ITEM_Y + idleMove,
                ITEM_Z
        );

        poseStack.m_85841_(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        // Spin is around one axis, while the idle tilt uses another and is multiplied by side so
        // both hands tilt mirror-wise.
        if (totemSpinActive) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        } else {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(side * idleTilt));
        }

        MINECRAFT.m_91291_().m_115143_(
                stack,
                ItemDisplayContext.NONE,
                false,
                poseStack,
                buffer,
                packedLight,
                OverlayTexture.f_118083_,
                model
        );

        poseStack.m_85849_();
    }

    /**
     * Draws the popup fish only while ticks remain, then always updates and draws dust, so dust
     * outlives the fish.
     */
    private static void renderCustomTotemPopup(GuiGraphics guiGraphics) {
        int screenWidth = MINECRAFT.m_91268_().m_85445_();
        int screenHeight = MINECRAFT.m_91268_().m_85446_();

        boolean shouldRenderFish = popupTicks > 0;

        if (shouldRenderFish) {
            // Age grows as popupTicks falls; the first render after the start tick has age 1.
            int age = POPUP_TOTAL_TICKS - popupTicks;

            float partialTick = MINECRAFT.m_91296_();
            float seconds = (age + partialTick) / 20.0F;

            // Entrance takes 0.25 s; at 0.125 s progress is 0.5, wave is sin(π/2) = 1, so scale is
            // 108, tilt 18 degrees and rise 27.5 pixels, and at progress 1 the wave returns to
            // about 0 with scale 90 and no rise.
            float entranceProgress = seconds / 0.25F;
            entranceProgress = Math.max(0.0F, Math.min(1.0F, entranceProgress));

            float entranceWave = (float) Math.sin(entranceProgress * Math.PI);

            float rise = (1.0F - entranceProgress) * 55.0F;
            float popupScale = 90.0F + (entranceWave * 18.0F);
            float tilt = entranceWave * 18.0F;

            float thanosProgress = 0.0F;

            // Dissolve progress runs 0 to 1 across the window; at 1.765 s it is 0.5.
            if (seconds >= THANOS_START_SECONDS) {
                thanosProgress = (seconds - THANOS_START_SECONDS) / (THANOS_END_SECONDS - THANOS_START_SECONDS);
                thanosProgress = Math.max(0.0F, Math.min(1.0F, thanosProgress));
            }

            float shakeX = 0.0F;
            float shakeRotation = 0.0F;

            // Shake amplitude grows from 1.5 to 6.5 pixels across the window, and dust spawns only
            // inside it.
            if (seconds >= THANOS_START_SECONDS && seconds <= THANOS_END_SECONDS) {
                float shakeStrength = 1.5F + (thanosProgress * 5.0F);
                shakeX = (float) Math.sin(seconds * 95.0F) * shakeStrength;
                shakeRotation = (float) Math.sin(seconds * 120.0F) * 3.0F;

                // Spawning checks the tick before renderAndUpdateScreenDust stores it, so this
                // order gives one spawn per tick; swapping them would stop spawning.
                if (MINECRAFT.f_91074_.f_19797_ != lastDustTick) {
                    spawnScreenDust(screenWidth / 2.0F, screenHeight / 2.0F, thanosProgress);
                }
            }

            // Shrink factor falls from 1 to 0.05; at progress 0.5 it is 0.525, and the floor keeps
            // the scale above zero.
            float fadeShrink = 1.0F - (thanosProgress * 0.95F);
            fadeShrink = Math.max(0.05F, fadeShrink);

            // Chooses between the open and closed mouth models for this moment.
            boolean openMouth = useOpenMouthFrame(seconds);

            BakedModel model = MINECRAFT.m_91304_().m_119422_(
                    openMouth
                            ? FishTotemRenderer.FISH_POPUP_OPEN_MODEL
                            : FishTotemRenderer.FISH_POPUP_CLOSED_MODEL
            );

            ItemStack renderStack = new ItemStack(ExampleMod.FISH_TOTEM.get());

            PoseStack poseStack = guiGraphics.m_280168_();
            MultiBufferSource.BufferSource popupBuffer = MINECRAFT.m_91269_().m_110104_();

            poseStack.m_85836_();

            poseStack.m_252880_(
                    (screenWidth / 2.0F) + shakeX,
                    (screenHeight / 2.0F) + rise,
                    500.0F
            );

            // The negative Y scale flips the model so its up direction matches the
            // downward-growing screen Y.
            poseStack.m_85841_(
                    popupScale * fadeShrink,
                    -popupScale * fadeShrink,
                    popupScale * fadeShrink
            );

            poseStack.m_252781_(Axis.f_252403_.m_252977_(tilt + shakeRotation));
            // The half-unit shift is applied after scaling and tilt, so those transforms pivot
            // half a unit into the model instead of at its origin.
            poseStack.m_252880_(-0.5F, -0.5F, 0.0F);

            FishTotemRenderer.renderPopupModelDirect(
                    renderStack,
                    poseStack,
                    popupBuffer,
                    15728880,
                    OverlayTexture.f_118083_,
                    model
            );

            poseStack.m_85849_();

            popupBuffer.m_109911_();
        }

        renderAndUpdateScreenDust(guiGraphics);
    }

    /**
     * Maps popup time to mouth state by half-open intervals given as seconds and 30 fps frames;
     * e.g. 0.5 s falls in frames 12 to 19 (0.4 to about 0.633 s), so the mouth is open.
     */
    private static boolean useOpenMouthFrame(float seconds) {
        if (isBetween(seconds, capcutTimeToSeconds(0, 0), capcutTimeToSeconds(0, 2))) return false;
        if (isBetween(seconds, capcutTimeToSeconds(0, 2), capcutTimeToSeconds(0, 5))) return true;
        if (isBetween(seconds, capcutTimeToSeconds(0, 5), capcutTimeToSeconds(0, 7))) return false;

        if (isBetween(seconds, capcutTimeToSeconds(0, 7), capcutTimeToSeconds(0, 10))) return true;
        if (isBetween(seconds, capcutTimeToSeconds(0, 10), capcutTimeToSeconds(0, 12))) return false;

        if (isBetween(seconds, capcutTimeToSeconds(0, 12), capcutTimeToSeconds(0, 19))) return true;
        if (isBetween(seconds, capcutTimeToSeconds(0, 19), capcutTimeToSeconds(0, 24))) return false;

        if (isBetween(seconds, capcutTimeToSeconds(0, 24), capcutTimeToSeconds(0, 29))) return true;
        if (isBetween(seconds, capcutTimeToSeconds(0, 29), capcutTimeToSeconds(1, 0))) return false;

        // From 1.0 s to the end of the dissolve window the mouth stays open; any later time falls
        // through to closed.
        if (isBetween(seconds, capcutTimeToSeconds(1, 0), THANOS_END_SECONDS)) return true;

        return false;
    }

    /**
     * Adds a burst of dust around the screen center, stopping as soon as the cap is reached, even
     * mid-burst.
     */
    private static void spawnScreenDust(float centerX, float centerY, float thanosProgress) {
        if (SCREEN_DUST.size() >= MAX_SCREEN_DUST_PARTICLES) {
            return;
        }

        // Burst size grows with progress: 7 at 0, 16 at 0.5, 25 at 1.
        int amount = 7 + (int) (thanosProgress * 18.0F);

        for (int i = 0; i < amount; i++) {
            if (SCREEN_DUST.size() >= MAX_SCREEN_DUST_PARTICLES) {
                return;
            }

            // Spawn box is 88 pixels wide and reaches 50 pixels up but 44 down from the center.
            float spawnX = centerX + randomRange(-44.0F, 44.0F);
            float spawnY = centerY + randomRange(-50.0F, 44.0F);

            // Horizontal speed is always positive, so dust drifts right, and grows by up to 2.7 as
            // the dissolve proceeds.
            float velocityX = randomRange(0.8F, 3.3F) + (thanosProgress * 2.7F);
            float velocityY = randomRange(-1.3F, 1.3F);

            float wobble = randomRange(0.02F, 0.12F);

            int size = 1;
            // Life is 18 to 39 ticks, since the bounded random int is 0 to 21.
            int life = 18 + SCREEN_RANDOM.m_188503_(22);

            int color = THANOS_DUST_COLORS[SCREEN_RANDOM.m_188503_(THANOS_DUST_COLORS.length)];

            SCREEN_DUST.add(new ScreenDustParticle(
                    spawnX,
                    spawnY,
                    velocityX,
                    velocityY,
                    wobble,
                    size,
                    life,
                    color
            ));
        }
    }

    /**
     * Ages, moves, fades and draws every particle, removing expired ones through the iterator so
     * the list can shrink during the loop.
     */
    private static void renderAndUpdateScreenDust(GuiGraphics guiGraphics) {
        // Dust spawns, ages and moves once a game tick, not once a frame.
        boolean newTick = MINECRAFT.f_91074_.f_19797_ != lastDustTick;
        lastDustTick = MINECRAFT.f_91074_.f_19797_;

        Iterator<ScreenDustParticle> iterator = SCREEN_DUST.iterator();

        while (iterator.hasNext()) {
            ScreenDustParticle particle = iterator.next();

            if (newTick) {
                particle.age++;
            }

            // Age reaching maxLife removes the particle; the age step happens first, so it never
            // draws at full life.
            float lifeProgress = particle.age / (float) particle.maxLife;
            lifeProgress = Math.max(0.0F, Math.min(1.0F, lifeProgress));

            if (lifeProgress >= 1.0F) {
                iterator.remove();
                continue;
            }

            // Velocities decay each tick, X by 1.5% and Y by 0.8%, while a sine of age times
            // wobble adds up to 0.35 pixels of vertical jitter.
            if (newTick) {
                particle.x += particle.velocityX;
                particle.y += particle.velocityY + ((float) Math.sin((particle.age * particle.wobble) * 18.0F) * 0.35F);

                particle.velocityX *= 0.985F;
                particle.velocityY *= 0.992F;
            }

            // Alpha fades linearly with life; age 9 of 18 gives 127.
            int alpha = (int) (255.0F * (1.0F - lifeProgress));
            alpha = Math.max(0, Math.min(255, alpha));

            int color = applyAlpha(particle.color, alpha);

            int x1 = (int) particle.x;
            int y1 = (int) particle.y;
            int x2 = x1 + particle.size;
            int y2 = y1 + particle.size;

            guiGraphics.m_280509_(x1, y1, x2, y2, color);
        }
    }

    /**
     * Replaces the top byte with alpha and keeps the low 24 bits; alpha 128 yields top byte 0x80.
     */
    private static int applyAlpha(int color, int alpha) {
        return ((alpha & 255) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Returns a value from min up to but not including max, scaling the unit random float.
     */
    private static float randomRange(float min, float max) {
        return min + (SCREEN_RANDOM.m_188501_() * (max - min));
    }

    // Converts a seconds + frames timestamp (30 frames per second) to seconds.
    private static float capcutTimeToSeconds(int seconds, int frames) {
        return seconds + (frames / 30.0F);
    }

    /**
     * Half-open so a boundary time belongs to the next interval, keeping the mouth intervals from
     * overlapping.
     */
    private static boolean isBetween(float value, float start, float end) {
        return value >= start && value < end;
    }

    /**
     * Creates and plays a new looping sound only when none has been started since the last
     * stopMusic.
     */
    private static void startMusic() {
        if (musicStarted) {
            return;
        }

        musicActive = true;
        musicStarted = true;

        currentLoopSound = new FishTotemLoopSound();
        MINECRAFT.m_91106_().m_120367_(currentLoopSound);
    }

    /**
     * Clearing both flags lets the next startMusic create a fresh sound; the old instance is told
     * to stop and released.
     */
    private static void stopMusic() {
        musicActive = false;
        musicStarted = false;

        if (currentLoopSound != null) {
            currentLoopSound.forceStop();
            currentLoopSound = null;
        }
    }

    /**
     * True when either hand holds the totem.
     */
    private static boolean isHoldingFishTotem(LocalPlayer player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);

            if (stack.m_150930_(ExampleMod.FISH_TOTEM.get())) {
                return true;
            }
        }

        return false;
    }

    /**
     * For the main hand, true when the main arm is right; for the offhand, true when the main arm
     * is left.
     */
    private static boolean isRightHand(LocalPlayer player, InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) {
            return player.m_5737_() == HumanoidArm.RIGHT;
        }

        return player.m_5737_() == HumanoidArm.LEFT;
    }

    /**
     * Looping sound that follows the local player; it ends itself when the music flag is cleared
     * or the player is gone, so stopMusic and the tick check both end it.
     */
    private static class FishTotemLoopSound extends AbstractTickableSoundInstance {
        protected FishTotemLoopSound() {
            super(
                    ExampleMod.FISH_TOTEM_MUSIC.get(),
                    SoundSource.PLAYERS,
                    RandomSource.m_216327_()
            );

            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119573_ = 0.80F;
            this.f_119574_ = 1.0F;
        }

        public void forceStop() {
            this.m_119609_();
        }

        @Override
        public void m_7788_() {
            LocalPlayer player = MINECRAFT.f_91074_;

            // Checking the shared flag here ends the sound even if the stored reference was
            // already dropped.
            if (player == null || !isMusicActive()) {
                this.m_119609_();
                return;
            }

            // Copies the player's position into the sound each tick so it plays from where the
            // player is.
            this.f_119575_ = player.m_20185_();
            this.f_119576_ = player.m_20186_();
            this.f_119577_ = player.m_20189_();
        }
    }
}
