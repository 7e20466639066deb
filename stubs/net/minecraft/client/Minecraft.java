// Stand-in for Minecraft 1.20.1's Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {

    /**
     * Created eagerly, so m_91087_ never returns null, whereas Minecraft's instance exists only
     * once the game is built.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public float partialTick;

    public final List<KeyMapping> keyMappings = new ArrayList<>();

    private final Window window = new Window();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public float m_91296_() {
        return partialTick;
    }

    public ModelManager m_91304_() {
        return modelManager;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    // The block entity renderer dispatcher and the entity models: nothing here draws with them.
    public Object m_167982_() {
        return null;
    }

    public Object m_167973_() {
        return null;
    }
}
