package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

class FishTotemMusicTest {

    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    private static void click(int keyCode) {
        for (KeyMapping keyMapping : MINECRAFT.keyMappings) {
            if (keyMapping.keyCode == keyCode) {
                keyMapping.clicks++;
            }
        }

        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MINECRAFT.m_91106_().tick();
    }

    @Test
    void zStartsTheMusicAndKOrPuttingTheTotemAwayStopsIt() throws ReflectiveOperationException {
        TestGame.load();
        SoundManager sounds = MINECRAFT.m_91106_();
        LocalPlayer player = new LocalPlayer(new ServerLevel());
        player.m_7678_(4.0D, 70.0D, -2.0D, 0.0F, 0.0F);
        player.hands.put(InteractionHand.MAIN_HAND, new ItemStack(ExampleMod.FISH_TOTEM.get()));
        MINECRAFT.f_91074_ = player;

        click(90);

        AbstractTickableSoundInstance music = sounds.playing.get(0);
        assertEquals(ExampleMod.FISH_TOTEM_MUSIC.get(), music.sound);
        assertTrue(music.f_119578_);
        assertEquals(4.0D, music.f_119575_);
        assertEquals(70.0D, music.f_119576_);
        assertEquals(-2.0D, music.f_119577_);

        click(75);
        assertTrue(sounds.playing.isEmpty());

        click(90);
        assertEquals(1, sounds.playing.size());

        player.hands.clear();
        click(0);
        assertTrue(sounds.playing.isEmpty());
    }
}
