// Stand-in for Forge 47's NetworkRegistry.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

// Client and server are one game here: there is no version to negotiate.
public class NetworkRegistry {

    public static class ChannelBuilder {

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder();
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            return this;
        }

        /**
         * Registers nothing, unlike Forge, which registers the channel.
         */
        public SimpleChannel simpleChannel() {
            return new SimpleChannel();
        }
    }
}
