// Stand-in for Forge 47's net.minecraftforge.network.NetworkRegistry.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {

    public static class ChannelBuilder {

        private Supplier<String> version;
        private Predicate<String> clientAccepted;
        private Predicate<String> serverAccepted;

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder();
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> clientAccepted) {
            this.clientAccepted = clientAccepted;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> serverAccepted) {
            this.serverAccepted = serverAccepted;
            return this;
        }

        // Client and server here are one game: the channel only opens if both accept its version.
        public SimpleChannel simpleChannel() {
            if (!clientAccepted.test(version.get()) || !serverAccepted.test(version.get())) {
                throw new IllegalStateException("Network version refused: " + version.get());
            }

            return new SimpleChannel();
        }
    }
}
