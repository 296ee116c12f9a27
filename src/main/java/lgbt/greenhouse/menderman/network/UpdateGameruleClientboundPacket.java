/*
 * Carries one boolean gamerule change from server to client, naming the rule by identifier.
 * STREAM_CODEC writes the identifier then the boolean and reads them back in that order into the
 * canonical constructor, so the composite arguments must stay aligned with the record components.
 */
package lgbt.greenhouse.menderman.network;

import lgbt.greenhouse.menderman.Menderman;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record UpdateGameruleClientboundPacket(Identifier gameruleId, boolean value) implements CustomPacketPayload {
	public static final Identifier ID = Menderman.id("update_gamerule");
	public static final Type<@NotNull UpdateGameruleClientboundPacket> TYPE = new Type<>(ID);
	public static final StreamCodec<@NotNull RegistryFriendlyByteBuf, @NotNull UpdateGameruleClientboundPacket> STREAM_CODEC = StreamCodec.composite(
			Identifier.STREAM_CODEC,
			UpdateGameruleClientboundPacket::gameruleId,
			ByteBufCodecs.BOOL,
			UpdateGameruleClientboundPacket::value,
			UpdateGameruleClientboundPacket::new
	);

	@Override
	public @NotNull Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}
}
