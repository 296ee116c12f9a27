/*
 * Declares the loader-specific services the mod needs, namely checking whether another mod is
 * loaded and sending custom payloads to one player or to every player on a server. load() finds an
 * implementation through Java's ServiceLoader, and getInstance() hands back whatever
 * Menderman.getHelper() returns.
 */
package lgbt.greenhouse.menderman.platform;

import java.util.ServiceLoader;

import lgbt.greenhouse.menderman.Menderman;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.ApiStatus;

public interface MendermanPlatformHelper extends ServiceLoader.Provider<MendermanPlatformHelper> {
	static MendermanPlatformHelper getInstance() {
		return Menderman.getHelper();
	}

	boolean isModLoaded(String modId);

	void sendPacketToPlayer(ServerPlayer player, CustomPacketPayload payload);

	void sendPacketsToAllServerPlayers(MinecraftServer server, CustomPacketPayload payload);

	@ApiStatus.Internal
	static MendermanPlatformHelper load() {
		ServiceLoader<MendermanPlatformHelper> loaders = ServiceLoader.load(MendermanPlatformHelper.class);

		// Fails fast with a named error when no provider is declared, rather than letting
		// findFirst().orElseThrow() give a bare NoSuchElementException.
		if (loaders.stream().findAny().isEmpty())
			throw new IllegalStateException("No " + MendermanPlatformHelper.class.getName() + " implementation found");

		// If several providers are declared, the first in ServiceLoader iteration order wins.
		return loaders.stream().findFirst().orElseThrow().get();
	}
}
