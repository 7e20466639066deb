// Stand-in for Minecraft 1.20.1's KeyMapping (with Forge's constructor).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {

    public final String name;
    public final int keyCode;
    public int clicks;

    /**
     * Context, type and category are dropped here, whereas Forge keeps them.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
    }

    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }

        clicks--;
        return true;
    }
}
