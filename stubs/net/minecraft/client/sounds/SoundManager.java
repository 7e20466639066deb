// Stand-in for Minecraft 1.20.1's SoundManager: keeps the sounds playing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

public class SoundManager {

    public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    /**
     * Just records it; Minecraft's actually plays the sound.
     */
    public void m_120367_(AbstractTickableSoundInstance sound) {
        playing.add(sound);
    }

    public void tick() {
        playing.forEach(AbstractTickableSoundInstance::m_7788_);
        playing.removeIf(sound -> sound.stopped);
    }
}
