// Stand-in for Minecraft's Player: experience levels and a seeded random.
package net.minecraft.world.entity.player;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Player {
	public int experienceLevel;
	private final Inventory inventory = new Inventory(this);
	private final RandomSource random = RandomSource.create(0);

	public abstract Level level();

	public Inventory getInventory() {
		return this.inventory;
	}

	public RandomSource getRandom() {
		return this.random;
	}

	/**
	 * Always false here; Minecraft returns true for creative-mode players.
	 */
	public boolean hasInfiniteMaterials() {
		return false;
	}

	public void giveExperienceLevels(int levels) {
		this.experienceLevel += levels;
	}
}
