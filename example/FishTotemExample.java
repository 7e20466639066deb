/*
 * Runs the Fish Totem mod end to end without a real game and prints what happens at each step. It
 * loads the mod's four classes through ModLoader, prints what they registered, and builds a stone
 * floor with a mob on it. It then makes a server player and a client player, each holding a totem,
 * and kills the server player through a LivingDeathEvent. Next it posts server and client tick
 * events for 60 ticks, clicking two keys partway through, and prints water, mob motion, popup,
 * dust and music state after each tick. Finally it renders the totem through the hand event and
 * the custom item renderer.
 */
package example;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.FishTotemClientEvents;
import com.example.examplemod.FishTotemEvents;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

// Does the host's part on the stand-in: loads the mod as Forge would, then ticks, renders and takes keys.
public class FishTotemExample {

    /**
     * MINECRAFT is the one shared instance, so the players, keys, sounds and models that handlers
     * reach through it are the ones read here; RENDERED is the item renderer's list of models
     * drawn so far, which only grows until it is cleared.
     */
    private static final Minecraft MINECRAFT = Minecraft.m_91087_();
    private static final List<BakedModel> RENDERED = MINECRAFT.m_91291_().rendered;

    public static void main(String[] args) throws ReflectiveOperationException {
        // The returned loader is kept only to read combatTab, the creative tab contents gathered
        // while loading.
        ModLoader loader = ModLoader.load(
                ExampleMod.class,
                FishTotemEvents.class,
                FishTotemClientEvents.class,
                FishTotemClientEvents.ModBusEvents.class
        );

        System.out.println("Items: " + ForgeRegistries.ITEMS.keySet() + ", sounds: " + ForgeRegistries.SOUND_EVENTS.keySet());
        System.out.println("Combat tab holds the Fish Totem: " + loader.combatTab.contains(ExampleMod.FISH_TOTEM.get()));
        MINECRAFT.keyMappings.forEach(key -> System.out.println("Key " + key.name + ": " + key.keyCode));
        System.out.println("Additional models: " + MINECRAFT.m_91304_().additionalModels);

        ServerLevel level = new ServerLevel();

        // Lays a 17 by 17 floor, x and z from -8 to 8, at y 63, one block below the players and
        // the mob standing at y 64.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.m_7731_(new BlockPos(x, 63, z), new Block().m_49966_(), 2);
            }
        }

        // The mob stands three blocks east of the player at 0.5, 64, 0.5 and is added to the
        // level, so it is the first entry of level.entities.
        LivingEntity mob = new LivingEntity(level);
        mob.m_7678_(3.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        level.m_7967_(mob);

        // The server player is never added to the level, so the mob is the only entity there
        // before the death.
        ServerPlayer player = new ServerPlayer(level);
        ItemStack totem = new ItemStack(ExampleMod.FISH_TOTEM.get());
        player.hands.put(InteractionHand.MAIN_HAND, totem);
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);

        // The client player gets its own totem stack and becomes MINECRAFT's player, so client
        // handlers see a held totem from here on.
        LocalPlayer client = new LocalPlayer(level);
        client.hands.put(InteractionHand.MAIN_HAND, new ItemStack(ExampleMod.FISH_TOTEM.get()));
        MINECRAFT.f_91074_ = client;

        System.out.println("Hint drawn: " + renderGui().strings);

        boolean cancelled = MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
        System.out.println("Death cancelled: " + cancelled + ", health " + player.health + ", totems left " + totem.count);
        System.out.println("Effects: " + player.effects);
        System.out.println("Sounds: " + level.sounds + ", particles: " + level.particles);
        // Subtracts the mob, the only entity present before the death, to count the fish that were
        // spawned.
        System.out.println("Salmon: " + (level.entities.size() - 1));

        for (int tick = 1; tick <= 60; tick++) {
            if (tick == 30 || tick == 50) {
                // Clicks the first registered key mapping at tick 30 and the second at tick 50,
                // one click each.
                MINECRAFT.keyMappings.get(tick == 30 ? 0 : 1).clicks++;
            }

            // The client's tick counter is bumped before the tick events are posted, so handlers
            // read the new tick.
            client.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            // Ticks the playing sounds after the client tick event, so a sound stopped in that
            // event is dropped in the same tick.
            MINECRAFT.m_91106_().tick();
            // Clearing first leaves only this tick's drawings in RENDERED, so get(0) is the popup
            // model of this render, if any.
            RENDERED.clear();
            GuiGraphics gui = renderGui();

            // Counts every water block in the level after this tick, with no limit to one height.
            long water = level.blocks.values().stream().filter(state -> state.m_60713_(Blocks.f_49990_)).count();
            Vec3 motion = mob.m_20184_();

            System.out.printf(
                    "Tick %d: water %d, mob motion %.2f %.2f %.2f, popup %s, dust %d, music %s%n",
                    tick,
                    water,
                    motion.f_82479_,
                    motion.f_82480_,
                    motion.f_82481_,
                    RENDERED.isEmpty() ? "-" : RENDERED.get(0).location(),
                    gui.fills,
                    MINECRAFT.m_91106_().playing.isEmpty() ? "stopped" : "playing"
            );
        }

        RENDERED.clear();
        // Posts a main-hand render with the same light value the tests use, so any model the
        // handlers draw lands in RENDERED.
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(
                InteractionHand.MAIN_HAND,
                new PoseStack(),
                new MultiBufferSource.BufferSource(),
                15728880,
                client.m_21120_(InteractionHand.MAIN_HAND)
        ));
        // Calls the totem's custom renderer directly in the GUI context with overlay 0, adding its
        // model after the hand's.
        IClientItemExtensions.of(totem).getCustomRenderer().m_108829_(
                totem,
                ItemDisplayContext.GUI,
                new PoseStack(),
                new MultiBufferSource.BufferSource(),
                15728880,
                0
        );
        System.out.println("Hand and item models drawn: " + RENDERED);
    }

    /**
     * Each call uses a new GuiGraphics, so its strings and fills hold only what this one HOTBAR
     * post drew.
     */
    private static GuiGraphics renderGui() {
        GuiGraphics gui = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR, gui));
        return gui;
    }
}
