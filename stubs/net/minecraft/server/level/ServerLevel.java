// Stand-in for Minecraft 1.20.1's ServerLevel: records sounds and particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Recorded, not played.
        sounds.add(sound.location() + " at " + pos);
    }

    public int m_8767_(
            ResourceLocation particle,
            double x,
            double y,
            double z,
            int count,
            double dx,
            double dy,
            double dz,
            double speed
    ) {
        particles.add(count + " " + particle + " at " + x + "," + y + "," + z);
        // Returns count, where Minecraft returns how many players were sent the particles.
        return count;
    }
}
