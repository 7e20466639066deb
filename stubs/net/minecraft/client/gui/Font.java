// Stand-in for Minecraft 1.20.1's Font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {

    /**
     * Every character counts six wide here, unlike Minecraft, which uses each glyph's own width.
     */
    private static final int CHARACTER_WIDTH = 6;

    public int m_92852_(Component text) {
        return text.text().length() * CHARACTER_WIDTH;
    }
}
