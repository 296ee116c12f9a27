// Stand-in for Minecraft's ContextMap: what a recipe display resolves its slots against.
package net.minecraft.util.context;

import net.minecraft.world.level.Level;

public record ContextMap(Level level) {
}
