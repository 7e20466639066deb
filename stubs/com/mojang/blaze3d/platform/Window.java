// Stand-in for Minecraft 1.20.1's Window.
package com.mojang.blaze3d.platform;

public class Window {

    /**
     * Fixed defaults that never change, unlike Minecraft, where the scaled size follows the window
     * size and the GUI scale.
     */
    public int guiScaledWidth = 480;
    public int guiScaledHeight = 270;

    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
