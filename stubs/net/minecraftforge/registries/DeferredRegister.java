// Stand-in for Forge 47's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {

    private final Map<ResourceLocation, T> registry;
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // A repeated name is accepted here, where Forge throws. The later entry then replaces the
        // earlier one in the map.
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modid, name), supplier);

        entries.add(entry);
        return entry;
    }

    // Entries are made when the mod's bus is handed over, as the game's registration would make them.
    public void register(IEventBus bus) {
        for (RegistryObject<? extends T> entry : entries) {
            registry.put(entry.id, entry.create());
        }
    }
}
