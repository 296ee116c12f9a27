// Stand-in for Minecraft's client: starts the mods as Fabric does, holds the language, and joins or leaves the integrated server.
package net.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
	private static Minecraft instance;
	private final ResourceManager resourceManager = new ResourceManager("assets");
	private final LanguageManager languageManager = new LanguageManager();
	public ClientLevel level;
	/**
	 * The client's player is the server's own ServerPlayer object here; Minecraft holds a separate
	 * LocalPlayer.
	 */
	public ServerPlayer player;
	private ClientPacketListener connection;

	public Minecraft() {
		instance = this;
		BuiltInRegistries.bootStrap();
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		DefaultItemComponentEvents.modifyItems();
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		this.reloadResourcePacks();
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public LanguageManager getLanguageManager() {
		return this.languageManager;
	}

	/**
	 * Runs at once and reloads only languages; Minecraft's version returns a future and reloads
	 * every resource listener.
	 */
	public void reloadResourcePacks() {
		this.languageManager.onResourceManagerReload(this.resourceManager);
	}

	public void join(MinecraftServer server) {
		this.connection = new ClientPacketListener(this);
		this.level = new ClientLevel();
		this.player = new ServerPlayer(server.overworld(), this.connection);
		server.getPlayerList().placeNewPlayer(this.player);
	}

	public void disconnect() {
		this.player.level().getServer().getPlayerList().remove(this.player);
		ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(this.connection, this));
		this.connection = null;
		this.level = null;
		this.player = null;
	}
}
