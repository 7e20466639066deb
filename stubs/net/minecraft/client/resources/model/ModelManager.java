// Stand-in for Minecraft 1.20.1's ModelManager.
package net.minecraft.client.resources.model;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {

    private static final BakedModel MISSING = new BakedModel(new ResourceLocation("minecraft", "builtin/missing"));

    public final Set<ResourceLocation> additionalModels = new HashSet<>();

    public BakedModel m_119422_(ModelResourceLocation location) {
        String json = "/assets/" + location.namespace + "/models/item/" + location.path + ".json";

        // A model is found only if it was registered as additional and has an item JSON resource;
        // otherwise the missing model is returned.
        if (!additionalModels.contains(location) || getClass().getResource(json) == null) {
            return MISSING;
        }

        return new BakedModel(location);
    }
}
