/*
 * Tests the client behaviour that plays out over ticks: music started and stopped by keys, and the
 * popup after a totem saves a player. tick() stands in for one client tick by bumping the player's
 * tick counter, posting ClientTickEvent END and then ticking the sound manager, in that order.
 * click() raises the click count of the key mappings with a given code and then ticks once. The
 * popup test renders and ticks in turn, checking each render's model against MOUTH_FRAMES and the
 * dust fills against DUST_START.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FishTotemClientTicksTest {

    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    // One letter a render, 20 renders a second: c for the closed mouth, o for the open one.
    private static final String MOUTH_FRAMES = "ccoocoocooooocccoooo" + "o".repeat(31);

    /**
     * Index of the first render expected to draw dust: renders 0 to 19 have no fills, render 20
     * and later do.
     */
    private static final int DUST_START = 20;

    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        TestGame.load();
    }

    /**
     * Bumps the tick counter before posting the event and ticks sounds after it, so a sound
     * stopped by the event leaves playing in the same call.
     */
    private static void tick() {
        MINECRAFT.f_91074_.f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MINECRAFT.m_91106_().tick();
    }

    /**
     * Every mapping with this code gets one click; when none matches, the loop does nothing and
     * only the tick happens.
     */
    private static void click(int keyCode) {
        for (KeyMapping keyMapping : MINECRAFT.keyMappings) {
            if (keyMapping.keyCode == keyCode) {
                keyMapping.clicks++;
            }
        }

        // Ticking at once lets the client tick handler read the click.
        tick();
    }

    @Test
    void zStartsTheMusicAndKOrPuttingTheTotemAwayStopsIt() {
        SoundManager sounds = MINECRAFT.m_91106_();
        LocalPlayer player = new LocalPlayer(new ServerLevel());
        player.m_7678_(4.0D, 70.0D, -2.0D, 0.0F, 0.0F);
        player.hands.put(InteractionHand.MAIN_HAND, new ItemStack(ExampleMod.FISH_TOTEM.get()));
        MINECRAFT.f_91074_ = player;

        // 90 is GLFW's code for Z and 75 for K.
        click(90);

        AbstractTickableSoundInstance music = sounds.playing.get(0);
        assertEquals(ExampleMod.FISH_TOTEM_MUSIC.get(), music.sound);
        assertTrue(music.f_119578_);
        // The music is placed at the player's coordinates, 4, 70, -2.
        assertEquals(List.of(4.0D, 70.0D, -2.0D), List.of(music.f_119575_, music.f_119576_, music.f_119577_));

        click(75);
        assertTrue(sounds.playing.isEmpty());

        // A second Z after K starts a new sound, so the list holds exactly one again.
        click(90);
        assertEquals(1, sounds.playing.size());

        // With the totem gone from both hands, one plain tick with no key stops the music.
        player.hands.clear();
        tick();
        assertTrue(sounds.playing.isEmpty());
    }

    @Test
    void savedPlayerSeesTheFishPopupCrumbleToDust() {
        // A fresh client player with empty hands, so nothing the music test left in a player's
        // hands applies here.
        MINECRAFT.f_91074_ = new LocalPlayer(new ServerLevel());
        List<BakedModel> rendered = MINECRAFT.m_91291_().rendered;

        // Only the server-side death is posted; the client popup checked below must start from it.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(TestGame.playerHolding(new ServerLevel(), InteractionHand.MAIN_HAND)));

        // MOUTH_FRAMES has 51 letters, so the loop runs 91 times: 51 popup renders and 40 more.
        // Each pass renders before ticking, so age counts renders.
        for (int age = 0; age < MOUTH_FRAMES.length() + 40; age++) {
            rendered.clear();
            GuiGraphics guiGraphics = new GuiGraphics();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR, guiGraphics));
            tick();

            // For example, letter 2 is 'o', so render 2 must draw the open model, and render 19
            // has no fills while render 20 has some.
            if (age < MOUTH_FRAMES.length()) {
                boolean open = MOUTH_FRAMES.charAt(age) == 'o';
                BakedModel model = new BakedModel(open ? FishTotemRenderer.FISH_POPUP_OPEN_MODEL : FishTotemRenderer.FISH_POPUP_CLOSED_MODEL);

                assertEquals(List.of(model), rendered, "render " + age);
                assertEquals(age >= DUST_START, guiGraphics.fills > 0, "render " + age);
            } else {
                // After the 51st render the popup draws no model at all.
                assertTrue(rendered.isEmpty());
            }

            // On the last pass, age 90, the dust must be gone as well.
            if (age == MOUTH_FRAMES.length() + 39) {
                assertEquals(0, guiGraphics.fills);
            }
        }
    }
}
