package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.Test;

class FishTotemPopupTest {

    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    // One letter a render, 20 renders a second: c for the closed mouth, o for the open one.
    private static final String MOUTH_FRAMES = "ccoocoocooooocccoooo" + "o".repeat(31);

    private static final int DUST_START = 20;

    @Test
    void savedPlayerSeesTheFishPopupCrumbleToDust() throws ReflectiveOperationException {
        TestGame.load();
        MINECRAFT.f_91074_ = new LocalPlayer(new ServerLevel());
        List<BakedModel> rendered = MINECRAFT.m_91291_().rendered;

        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(TestGame.playerHolding(new ServerLevel(), InteractionHand.MAIN_HAND)));

        for (int age = 0; age < MOUTH_FRAMES.length() + 40; age++) {
            rendered.clear();
            GuiGraphics guiGraphics = new GuiGraphics();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR, guiGraphics));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

            if (age < MOUTH_FRAMES.length()) {
                boolean open = MOUTH_FRAMES.charAt(age) == 'o';
                BakedModel model = new BakedModel(open ? FishTotemRenderer.FISH_POPUP_OPEN_MODEL : FishTotemRenderer.FISH_POPUP_CLOSED_MODEL);

                assertEquals(List.of(model), rendered, "render " + age);
                assertEquals(age >= DUST_START, guiGraphics.fills > 0, "render " + age);
            } else {
                assertTrue(rendered.isEmpty());
            }

            if (age == MOUTH_FRAMES.length() + 39) {
                assertEquals(0, guiGraphics.fills);
            }
        }
    }
}
