// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		Identifier type = payload.type().id();
		StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = PayloadTypeRegistry.playS2C().get(type);
		if (codec == null) throw new IllegalArgumentException("Payload type " + type + " is not registered for sending to the client");
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		Identifier.STREAM_CODEC.encode(buffer, type);
		codec.encode(buffer, payload);
		// Hands the buffer to the connection directly; Fabric API sends a packet instead.
		player.connection.handleCustomPayload(buffer);
	}
}
