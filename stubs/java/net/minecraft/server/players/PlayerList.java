// Stand-in for Minecraft's PlayerList: the connected players; a join fires Fabric's JOIN event.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	public List<ServerPlayer> getPlayers() {
		return List.copyOf(this.players);
	}

	public void placeNewPlayer(ServerPlayer player) {
		this.players.add(player);
		ServerPlayerEvents.JOIN.listeners().forEach(listener -> listener.onJoin(player));
	}

	public void remove(ServerPlayer player) {
		this.players.remove(player);
	}
}
