// Stand-in for Minecraft's ServerPlayer: a player on the server, connected to its client.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final ServerLevel level;
	public final ClientPacketListener connection;

	public ServerPlayer(ServerLevel level, ClientPacketListener connection) {
		this.level = level;
		this.connection = connection;
	}

	@Override
	public ServerLevel level() {
		return this.level;
	}
}
