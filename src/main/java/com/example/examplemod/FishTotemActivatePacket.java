/*
 * A packet with no payload: encoding writes nothing, decoding builds a fresh empty instance, and
 * handling ignores the packet and its context and calls
 * FishTotemClientEvents.startCustomTotemPopup.
 */
package com.example.examplemod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class FishTotemActivatePacket {

    public static void encode(FishTotemActivatePacket packet, FriendlyByteBuf buffer) {
    }

    public static FishTotemActivatePacket decode(FriendlyByteBuf buffer) {
        return new FishTotemActivatePacket();
    }

    public static void handle(FishTotemActivatePacket packet, Supplier<NetworkEvent.Context> context) {
        FishTotemClientEvents.startCustomTotemPopup();
    }
}
