// Stand-in for Forge 47's net.minecraftforge.client.settings.KeyConflictContext.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
