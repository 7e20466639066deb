/*
 * Registers one item and two sound events through deferred registers, opens a versioned network
 * channel, and adds the item to one creative tab. The constructor attaches both registers and two
 * listeners to the mod event bus. Common setup then registers a single server-to-client packet
 * type on the channel inside enqueued work. The static registry objects resolve only once their
 * registers are attached and registration has run.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod {

    public static final String MODID = "examplemod";
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final String NETWORK_VERSION = "1";

    /**
     * Both sides accept only the exact version string, so any change to NETWORK_VERSION makes
     * peers with the old value incompatible.
     */
    public static final SimpleChannel NETWORK =
            NetworkRegistry.ChannelBuilder
                    .named(new ResourceLocation(MODID, "main"))
                    .networkProtocolVersion(() -> NETWORK_VERSION)
                    .clientAcceptedVersions(version -> NETWORK_VERSION.equals(version))
                    .serverAcceptedVersions(version -> NETWORK_VERSION.equals(version))
                    .simpleChannel();

    /**
     * Message discriminator counter: each registration takes the current value and then increments
     * it, so the one packet here gets 0. Both sides must register in the same order to agree on
     * IDs.
     */
    private static int packetId = 0;

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    /**
     * The supplier runs during registry events, not at class load, so FishTotemItem is built only
     * then.
     */
    public static final RegistryObject<Item> FISH_TOTEM =
            ITEMS.register("fish_totem", () -> new FishTotemItem(
                    new Item.Properties().m_41487_(1)
            ));

    /**
     * The sound ID reuses the registry name under MODID, so it matches the mod's sound entry.
     */
    public static final RegistryObject<SoundEvent> FISH_TOTEM_ACTIVATE =
            SOUND_EVENTS.register("fish_totem_activate",
                    () -> SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "fish_totem_activate")
                    ));

    public static final RegistryObject<SoundEvent> FISH_TOTEM_MUSIC =
            SOUND_EVENTS.register("fish_totem_music",
                    () -> SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "fish_totem_music")
                    ));

    public ExampleMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Both registers must be on the bus before registry events fire, or FISH_TOTEM.get() and
        // the sound objects have nothing to return.
        ITEMS.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);

        modEventBus.addListener(this::addCreative);

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Fish Totem cargado correctamente");

        // Enqueued work runs on the main thread after parallel setup, so the channel is not
        // changed concurrently.
        event.enqueueWork(() -> {
            NETWORK.messageBuilder(
                            FishTotemActivatePacket.class,
                            packetId++,
                            NetworkDirection.PLAY_TO_CLIENT
                    )
                    .encoder(FishTotemActivatePacket::encode)
                    .decoder(FishTotemActivatePacket::decode)
                    .consumerMainThread(FishTotemActivatePacket::handle)
                    .add();
        });
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab whose key matches gets the item; every other tab event passes through
        // unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(FISH_TOTEM.get());
        }
    }
}
