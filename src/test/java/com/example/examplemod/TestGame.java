/*
 * Test helpers: load() loads the mod's four classes the same way the example does, and
 * playerHolding makes a new server player with one totem in the given hand. The player is
 * positioned but never added to the level.
 */
package com.example.examplemod;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

final class TestGame {

    static ModLoader load() throws ReflectiveOperationException {
        return ModLoader.load(
                ExampleMod.class,
                FishTotemEvents.class,
                FishTotemClientEvents.class,
                FishTotemClientEvents.ModBusEvents.class
        );
    }

    static ServerPlayer playerHolding(ServerLevel level, InteractionHand hand) {
        ServerPlayer player = new ServerPlayer(level);
        player.hands.put(hand, new ItemStack(ExampleMod.FISH_TOTEM.get()));
        // Centre of block 0,64,0, the point from which the events tests measure distances to the
        // ring and the fish.
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        return player;
    }
}
