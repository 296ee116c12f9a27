// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.Map;
import java.util.function.IntFunction;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
	StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

	static <B extends FriendlyByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
		return StreamCodec.of((buffer, map) -> {
			// Writes the size as a four-byte int, whereas Minecraft's map codec writes it as a
			// VarInt.
			buffer.writeInt(map.size());
			map.forEach((key, value) -> {
				keyCodec.encode(buffer, key);
				valueCodec.encode(buffer, value);
			});
		}, buffer -> {
			int size = buffer.readInt();
			M map = factory.apply(size);
			for (int i = 0; i < size; i++) map.put(keyCodec.decode(buffer), valueCodec.decode(buffer));
			return map;
		});
	}
}
