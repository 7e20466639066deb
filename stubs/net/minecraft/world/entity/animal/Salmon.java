// Stand-in for Minecraft 1.20.1's Salmon.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Salmon extends LivingEntity {

    /**
     * Takes only a level, while the game's Salmon constructor also takes an entity type.
     */
    public Salmon(Level level) {
        super(level);
    }
}
