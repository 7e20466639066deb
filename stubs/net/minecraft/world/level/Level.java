// Stand-in for Minecraft 1.20.1's Level: blocks and entities kept in fields.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {

    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        // Always true here, with flags ignored, where Minecraft can refuse the change.
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return entities.stream()
                .filter(entity -> type.isInstance(entity) && area.contains(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
                .map(type::cast)
                .toList();
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }
}
