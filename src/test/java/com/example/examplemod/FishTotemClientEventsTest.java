/*
 * Tests the client render handlers through the event bus. They check that the hint above the
 * hotbar follows the held totem, that a hand render of the totem is cancelled and replaced by the
 * fish model, and which model the custom renderer draws in each display context. A single
 * LocalPlayer, set as MINECRAFT's player before all tests, and the item renderer's list of drawn
 * models are shared by every test, so each test resets what it relies on.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Nothing here presses Z: the hint is shown until it is.
class FishTotemClientEventsTest {

    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    /**
     * Shared by every test in this class; the hint test clears its hands at the end.
     */
    private static LocalPlayer player;

    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        TestGame.load();
        player = new LocalPlayer(new ServerLevel());
        MINECRAFT.f_91074_ = player;
    }

    /**
     * Returns only the strings drawn for this one overlay post, because a new GuiGraphics is made
     * each time.
     */
    private static List<String> drawnAfter(VanillaGuiOverlay overlay) {
        GuiGraphics guiGraphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay, guiGraphics));
        return guiGraphics.strings;
    }

    @Test
    void hintIsDrawnAboveTheHotbarOnlyWhileTheTotemIsHeld() {
        // Puts the totem in the off hand, so the hint must also show when the main hand is empty.
        player.hands.put(InteractionHand.OFF_HAND, new ItemStack(ExampleMod.FISH_TOTEM.get()));

        assertEquals(List.of("Presiona \"Z\" at 204,205"), drawnAfter(VanillaGuiOverlay.HOTBAR));
        // The same held totem draws nothing after CHAT_PANEL, so the hint is tied to the hotbar
        // overlay alone.
        assertTrue(drawnAfter(VanillaGuiOverlay.CHAT_PANEL).isEmpty());

        player.hands.clear();
        assertTrue(drawnAfter(VanillaGuiOverlay.HOTBAR).isEmpty());
    }

    @Test
    void handRendersTheFishModelOnlyForTheTotem() {
        List<BakedModel> rendered = MINECRAFT.m_91291_().rendered;
        // The list lives in the shared renderer and keeps earlier tests' models until it is
        // cleared.
        rendered.clear();

        RenderHandEvent totem = handEvent(new ItemStack(ExampleMod.FISH_TOTEM.get()));
        RenderHandEvent other = handEvent(new ItemStack(new Item(new Item.Properties())));

        // post returns true when the event is cancelled: the totem's hand render is cancelled, the
        // plain item's is not and draws nothing, so the list ends up with the one fish model.
        assertTrue(MinecraftForge.EVENT_BUS.post(totem));
        assertFalse(MinecraftForge.EVENT_BUS.post(other));
        assertEquals(List.of(new BakedModel(FishTotemRenderer.FISH_MODEL)), rendered);
    }

    private static RenderHandEvent handEvent(ItemStack stack) {
        return new RenderHandEvent(
                InteractionHand.MAIN_HAND,
                new PoseStack(),
                new MultiBufferSource.BufferSource(),
                15728880,
                stack
        );
    }

    @Test
    void customRendererDrawsTheShippedModelForEachDisplayContext() {
        ItemStack stack = new ItemStack(ExampleMod.FISH_TOTEM.get());
        List<BakedModel> rendered = MINECRAFT.m_91291_().rendered;

        // Both first-person contexts expect FISH_MODEL and every other context expects
        // FISH_GUI_MODEL; the list is cleared each time, so each context must draw exactly one
        // model.
        for (ItemDisplayContext context : ItemDisplayContext.values()) {
            rendered.clear();
            IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(
                    stack,
                    context,
                    new PoseStack(),
                    new MultiBufferSource.BufferSource(),
                    15728880,
                    0
            );

            boolean firstPerson = context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                    || context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;

            assertEquals(List.of(new BakedModel(firstPerson ? FishTotemRenderer.FISH_MODEL : FishTotemRenderer.FISH_GUI_MODEL)), rendered);
        }
    }
}
