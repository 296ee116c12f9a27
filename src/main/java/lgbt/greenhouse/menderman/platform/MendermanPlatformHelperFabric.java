/*
 * Implements the platform helper with Fabric's loader and networking APIs. The type() and get()
 * overrides meet the ServiceLoader.Provider contract, and get() returns the helper itself.
 */
package lgbt.greenhouse.menderman.platform;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class MendermanPlatformHelperFabric implements MendermanPlatformHelper {
	@Override
	public boolean isModLoaded(String modId) {
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	@Override
	public void sendPacketToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		ServerPlayNetworking.send(player, payload);
	}

	@Override
	public void sendPacketsToAllServerPlayers(MinecraftServer server, CustomPacketPayload payload) {
		// Sends to the players in the list at the time of the call, so an empty server sends
		// nothing.
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			ServerPlayNetworking.send(player, payload);
		}
	}

	@Override
	public Class<? extends MendermanPlatformHelper> type() {
		return MendermanPlatformHelperFabric.class;
	}

	@Override
	public MendermanPlatformHelper get() {
		return this;
	}
}
