// Stand-in for Minecraft 1.20.1's EntityType.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

    public static final EntityType<Salmon> f_20519_ = new EntityType<>(Salmon::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
