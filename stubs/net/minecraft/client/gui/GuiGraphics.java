// Stand-in for Minecraft 1.20.1's GuiGraphics: records what is drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public final List<String> strings = new ArrayList<>();
    public int fills;

    private final PoseStack pose = new PoseStack();

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // Text is recorded, not drawn.
        strings.add(text.text() + " at " + x + "," + y);
        return x + font.m_92852_(text);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        // Fills are counted, not drawn.
        fills++;
    }
}
