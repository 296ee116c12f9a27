// Stand-in for Minecraft's SlotDisplayContext.
package net.minecraft.world.item.crafting.display;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.level.Level;

public class SlotDisplayContext {
	/**
	 * Stores the level alone, with no fuel values.
	 */
	public static ContextMap fromLevel(Level level) {
		return new ContextMap(level);
	}
}
