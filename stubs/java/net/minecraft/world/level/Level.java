// Stand-in for Minecraft's Level: records the level events (sounds and effects) played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public abstract class Level {
	public final List<Integer> levelEvents = new ArrayList<>();

	public void levelEvent(int type, BlockPos pos, int data) {
		this.levelEvents.add(type);
	}
}
