// Stand-in for Minecraft 1.20.1's Player.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {

    /**
     * Award counts live in this map on the player itself, unlike the game.
     */
    public final Map<Stat<?>, Integer> stats = new HashMap<>();

    private final Abilities abilities = new Abilities();

    public Player(Level level) {
        super(level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }
}
