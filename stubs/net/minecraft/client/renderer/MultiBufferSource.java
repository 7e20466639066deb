// Stand-in for Minecraft 1.20.1's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

public interface MultiBufferSource {

    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {

        private final Map<RenderType, VertexConsumer> buffers = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new VertexConsumer() { });
        }

        public void m_109911_() {
            // Drops the buffers without drawing anything.
            buffers.clear();
        }
    }
}
