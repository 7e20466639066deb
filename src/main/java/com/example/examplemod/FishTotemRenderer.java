/*
 * Draws the fish totem item with custom models chosen by display context, animated from the client
 * player's tick count plus the partial tick. First-person hands use FISH_MODEL through the item
 * renderer's NONE context. Every other context uses FISH_GUI_MODEL, rotated about the unit cube's
 * centre and written straight into a buffer. Two flags from FishTotemClientEvents drive the
 * motion. While the spin flag is set the model turns continuously; otherwise it tilts with an idle
 * sway, which is zero once hasPressedZ is true. Every branch pushes one pose and pops it before
 * returning.
 */
package com.example.examplemod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class FishTotemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * All four locations use the inventory variant; this class's render method looks up only
     * FISH_MODEL and FISH_GUI_MODEL, fetching them from the model manager on each call.
     */
    public static final ModelResourceLocation FISH_MODEL = new ModelResourceLocation(
            new ResourceLocation(ExampleMod.MODID, "fish_totem_model"),
            "inventory"
    );

    public static final ModelResourceLocation FISH_GUI_MODEL = new ModelResourceLocation(
            new ResourceLocation(ExampleMod.MODID, "fish_totem_gui_model"),
            "inventory"
    );

    public static final ModelResourceLocation FISH_POPUP_CLOSED_MODEL = new ModelResourceLocation(
            new ResourceLocation(ExampleMod.MODID, "fish_totem_popup_closed"),
            "inventory"
    );

    public static final ModelResourceLocation FISH_POPUP_OPEN_MODEL = new ModelResourceLocation(
            new ResourceLocation(ExampleMod.MODID, "fish_totem_popup_open"),
            "inventory"
    );

    /**
     * MINECRAFT is a static field initialised when the class loads, so it is set before this
     * constructor runs even though it is declared below.
     */
    public FishTotemRenderer() {
        super(MINECRAFT.m_167982_(), MINECRAFT.m_167973_());
    }

    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    @Override
    public void m_108829_(
            ItemStack stack,
            ItemDisplayContext displayContext,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay
    ) {
        // time stays 0 without a client player, which freezes both the spin and the sway.
        float time = 0.0F;

        if (MINECRAFT.f_91074_ != null) {
            time = MINECRAFT.f_91074_.f_19797_ + MINECRAFT.m_91296_();
        }

        // 18 degrees per tick gives one full turn every 20 ticks; at time 25.0 the angle is 450 %
        // 360 = 90.
        float rotation = (time * 18.0F) % 360.0F;
        float idleMove = 0.0F;
        float idleTilt = 0.0F;

        // The sway is a sine at 0.18 radians per tick, a period of about 35 ticks, with 0.025 of
        // vertical movement and 2 degrees of tilt.
        if (!FishTotemClientEvents.hasPressedZ()) {
            idleMove = (float) Math.sin(time * 0.18F) * 0.025F;
            idleTilt = (float) Math.sin(time * 0.18F) * 2.0F;
        }

        // Each branch below must reach m_85849_ before returning so that the caller's pose stack
        // stays balanced.
        poseStack.m_85836_();

        if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) {
            BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_MODEL);

            // The left-hand branch mirrors this x offset and negates the tilt, so the two hands
            // sway symmetrically.
            poseStack.m_252880_(0.72F, -0.38F + idleMove, -0.82F);
            poseStack.m_85841_(1.18F, 1.18F, 1.18F);
            applySimpleRotation(poseStack, rotation, idleTilt);

            // Passes the chosen model to the item renderer under ItemDisplayContext.NONE instead
            // of the actual first-person context.
            renderModelOldWay(stack, poseStack, buffer, packedLight, packedOverlay, model);

            poseStack.m_85849_();
            return;
        }

        if (displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_MODEL);

            poseStack.m_252880_(-0.72F, -0.38F + idleMove, -0.82F);
            poseStack.m_85841_(1.18F, 1.18F, 1.18F);
            applySimpleRotation(poseStack, rotation, -idleTilt);

            renderModelOldWay(stack, poseStack, buffer, packedLight, packedOverlay, model);

            poseStack.m_85849_();
            return;
        }

        if (displayContext == ItemDisplayContext.GUI) {
            BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_GUI_MODEL);

            // A scale of 1.0 keeps the GUI model at its own size; the fixed and hand branches
            // scale to 0.85 and the ground branch to 0.65.
            poseStack.m_85841_(1.0F, 1.0F, 1.0F);
            applyCenteredRotation(poseStack, rotation, idleTilt);

            renderModelDirect(stack, poseStack, buffer, packedLight, packedOverlay, model);

            poseStack.m_85849_();
            return;
        }

        if (displayContext == ItemDisplayContext.FIXED) {
            BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_GUI_MODEL);

            poseStack.m_85841_(0.85F, 0.85F, 0.85F);
            applyCenteredRotation(poseStack, rotation, idleTilt);

            renderModelDirect(stack, poseStack, buffer, packedLight, packedOverlay, model);

            poseStack.m_85849_();
            return;
        }

        if (displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) {
            BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_GUI_MODEL);

            poseStack.m_252880_(0.0F, 0.05F + idleMove, 0.0F);
            poseStack.m_85841_(0.85F, 0.85F, 0.85F);
            applyCenteredRotation(poseStack, rotation, idleTilt);

            renderModelDirect(stack, poseStack, buffer, packedLight, packedOverlay, model);

            poseStack.m_85849_();
            return;
        }

        if (displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
            BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_GUI_MODEL);

            poseStack.m_252880_(0.0F, 0.05F + idleMove, 0.0F);
            poseStack.m_85841_(0.85F, 0.85F, 0.85F);
            applyCenteredRotation(poseStack, rotation, idleTilt);

            renderModelDirect(stack, poseStack, buffer, packedLight, packedOverlay, model);

            poseStack.m_85849_();
            return;
        }

        if (displayContext == ItemDisplayContext.GROUND) {
            BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_GUI_MODEL);

            poseStack.m_252880_(0.0F, 0.08F, 0.0F);
            poseStack.m_85841_(0.65F, 0.65F, 0.65F);
            applyCenteredRotation(poseStack, rotation, idleTilt);

            renderModelDirect(stack, poseStack, buffer, packedLight, packedOverlay, model);

            poseStack.m_85849_();
            return;
        }

        // Any context not matched above, such as HEAD or NONE, gets the GUI model with rotation
        // only, with no translation or scaling.
        BakedModel model = MINECRAFT.m_91304_().m_119422_(FISH_GUI_MODEL);

        applyCenteredRotation(poseStack, rotation, idleTilt);

        renderModelDirect(stack, poseStack, buffer, packedLight, packedOverlay, model);

        poseStack.m_85849_();
    }

    private static void applySimpleRotation(PoseStack poseStack, float rotation, float idleTilt) {
        // Spin and idle tilt exclude each other: while the spin is active the tilt is ignored, and
        // each uses a different axis.
        if (FishTotemClientEvents.isTotemSpinActive()) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        } else {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(idleTilt));
        }
    }

    private static void applyCenteredRotation(PoseStack poseStack, float rotation, float idleTilt) {
        // Translating to (0.5, 0.5, 0.5) and back makes the rotation pivot on the centre of the
        // unit cube rather than its corner, so the model turns in place.
        poseStack.m_252880_(0.5F, 0.5F, 0.5F);

        if (FishTotemClientEvents.isTotemSpinActive()) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        } else {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(idleTilt));
        }

        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
    }

    private static void renderModelOldWay(
            ItemStack stack,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            BakedModel model
    ) {
        MINECRAFT.m_91291_().m_115143_(
                stack,
                ItemDisplayContext.NONE,
                false,
                poseStack,
                buffer,
                packedLight,
                packedOverlay,
                model
        );
    }

    private static void renderModelDirect(
            ItemStack stack,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            BakedModel model
    ) {
        // The render type comes from the stack with the flag true, and the model's quads go
        // straight into that type's vertex consumer with no display context passed.
        RenderType renderType = ItemBlockRenderTypes.m_109279_(stack, true);
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);

        MINECRAFT.m_91291_().m_115189_(
                model,
                stack,
                packedLight,
                packedOverlay,
                poseStack,
                vertexConsumer
        );
    }

    /**
     * Public entry point for reusing the direct path; the caller supplies the model and must
     * already have set up the pose.
     */
    public static void renderPopupModelDirect(
            ItemStack stack,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            BakedModel model
    ) {
        renderModelDirect(stack, poseStack, buffer, packedLight, packedOverlay, model);
    }
}
