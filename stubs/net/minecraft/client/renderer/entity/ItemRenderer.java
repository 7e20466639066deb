// Stand-in for Minecraft 1.20.1's ItemRenderer: records the models drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {

    public final List<BakedModel> rendered = new ArrayList<>();

    public void m_115143_(
            ItemStack stack,
            ItemDisplayContext displayContext,
            boolean leftHand,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            BakedModel model
    ) {
        // Only records the model, ignoring every other argument, where Minecraft renders it.
        rendered.add(model);
    }

    public void m_115189_(
            BakedModel model,
            ItemStack stack,
            int packedLight,
            int packedOverlay,
            PoseStack poseStack,
            VertexConsumer vertexConsumer
    ) {
        rendered.add(model);
    }
}
