// Stand-in for Forge 47's ModLoader: loads a mod as Forge does, for the start and the tests.
package net.minecraftforge.fml;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {

    public final IEventBus modBus;
    public final List<Item> combatTab;

    private ModLoader(IEventBus modBus, List<Item> combatTab) {
        this.modBus = modBus;
        this.combatTab = combatTab;
    }

    /**
     * Forge has no such method. This one builds the mod with a new loading context and registers
     * each subscriber on the bus its annotation names. It then posts setup, combat tab, key
     * mapping and model events once each, in that order.
     */
    public static ModLoader load(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);

        IEventBus modBus = context.getModEventBus();

        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }

        Minecraft minecraft = Minecraft.m_91087_();
        BuildCreativeModeTabContentsEvent combatTab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);

        modBus.post(new FMLCommonSetupEvent());
        modBus.post(combatTab);
        modBus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
        modBus.post(new ModelEvent.RegisterAdditional(minecraft.m_91304_().additionalModels));

        return new ModLoader(modBus, combatTab.contents);
    }
}
