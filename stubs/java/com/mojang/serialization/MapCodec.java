// Stand-in for DataFixerUpper's MapCodec: decodes one part of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface MapCodec<A> {
	DataResult<A> decode(JsonObject object);

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	default Codec<A> codec() {
		return json -> json.isJsonObject() ? this.decode(json.getAsJsonObject()) : DataResult.error(() -> "Not a map: " + json);
	}
}
