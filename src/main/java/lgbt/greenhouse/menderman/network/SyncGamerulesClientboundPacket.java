/*
 * Carries a full snapshot of boolean gamerule values, keyed by identifier, from server to client.
 * The codec writes an entry count followed by identifier and boolean pairs, rebuilds an
 * Object2ObjectArrayMap sized from that count on decode and wraps it in the record; cast narrows
 * the buffer type to the declared one.
 */
package lgbt.greenhouse.menderman.network;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import lgbt.greenhouse.menderman.Menderman;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record SyncGamerulesClientboundPacket(Object2ObjectArrayMap<Identifier, Boolean> values) implements CustomPacketPayload {
	public static final Identifier ID = Menderman.id("sync_gamerules");
	public static final Type<@NotNull SyncGamerulesClientboundPacket> TYPE = new Type<>(ID);
	public static final StreamCodec<@NotNull RegistryFriendlyByteBuf, @NotNull SyncGamerulesClientboundPacket> STREAM_CODEC = ByteBufCodecs.map(
			Object2ObjectArrayMap::new,
			Identifier.STREAM_CODEC,
			ByteBufCodecs.BOOL
	).map(
			SyncGamerulesClientboundPacket::new,
			SyncGamerulesClientboundPacket::values
	).cast();

	@Override
	public @NotNull Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}
}
