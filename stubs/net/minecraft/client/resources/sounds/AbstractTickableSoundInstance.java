// Stand-in for Minecraft 1.20.1's AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance {

    public final SoundEvent sound;
    public float f_119573_ = 1.0F;
    public float f_119574_ = 1.0F;
    public double f_119575_;
    public double f_119576_;
    public double f_119577_;
    public boolean f_119578_;
    public int f_119579_;
    public boolean stopped;

    /**
     * Source and random are dropped here, unlike Minecraft, which keeps them.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
    }

    protected final void m_119609_() {
        stopped = true;
    }

    public abstract void m_7788_();
}
