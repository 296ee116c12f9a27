// Stand-in for Minecraft's integrated server: one overworld, its rules, recipes and players; start and stop fire Fabric's lifecycle events.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

public class MinecraftServer {
	private final GameRules gameRules = new GameRules();
	private final RecipeManager recipeManager = new RecipeManager();
	private final PlayerList playerList = new PlayerList();
	private final ServerLevel overworld = new ServerLevel(this);

	/**
	 * Loads only item tags and fires only SERVER_STARTED, without the SERVER_STARTING event that
	 * Fabric fires on a real server.
	 */
	public void start() {
		TagLoader.loadTagsForRegistry(new ResourceManager("data"), (MappedRegistry<Item>) BuiltInRegistries.ITEM);
		ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.onServerStarted(this));
	}

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.listeners().forEach(listener -> listener.onServerStopping(this));
	}

	public ServerLevel overworld() {
		return this.overworld;
	}

	public GameRules getGameRules() {
		return this.gameRules;
	}

	public RecipeManager getRecipeManager() {
		return this.recipeManager;
	}

	public PlayerList getPlayerList() {
		return this.playerList;
	}

	public <T> void onGameRuleChanged(GameRule<T> rule, T value) {
	}
}
