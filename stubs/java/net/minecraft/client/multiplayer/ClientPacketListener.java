// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;

public class ClientPacketListener {
	private final Minecraft minecraft;

	/**
	 * Fabric ends up with the payload here, but this method decodes the id and the payload from a
	 * buffer itself; Minecraft's listener receives the payload already decoded.
	 */
	public ClientPacketListener(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void handleCustomPayload(RegistryFriendlyByteBuf buffer) {
		Identifier type = Identifier.STREAM_CODEC.decode(buffer);
		ClientPlayNetworking.receive(this.minecraft, PayloadTypeRegistry.playS2C().get(type).decode(buffer));
	}
}
