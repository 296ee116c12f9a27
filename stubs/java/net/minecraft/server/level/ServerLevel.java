// Stand-in for Minecraft's ServerLevel: a level of the server, with the server's rules and recipes.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return this.server;
	}

	public GameRules getGameRules() {
		return this.server.getGameRules();
	}

	public RecipeManager recipeAccess() {
		return this.server.getRecipeManager();
	}
}
