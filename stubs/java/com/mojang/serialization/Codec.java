// Stand-in for DataFixerUpper's Codec, decoding JSON through Gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
	Codec<Boolean> BOOL = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean() ? DataResult.success(json.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + json);
	Codec<Integer> INT = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber() ? DataResult.success(json.getAsInt()) : DataResult.error(() -> "Not a number: " + json);
	Codec<String> STRING = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString() ? DataResult.success(json.getAsString()) : DataResult.error(() -> "Not a string: " + json);

	/**
	 * Takes only a JSON element, unlike DataFixerUpper's Codec, whose parse also takes the
	 * DynamicOps that reads the input.
	 */
	DataResult<A> parse(JsonElement json);

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return json -> {
			if (!json.isJsonObject()) return DataResult.error(() -> "Not a map: " + json);
			DataResult<Map<K, V>> result = DataResult.success(new LinkedHashMap<>());
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
				DataResult<K> key = keyCodec.parse(new JsonPrimitive(entry.getKey()));
				DataResult<V> value = valueCodec.parse(entry.getValue());
				result = result.flatMap(map -> key.flatMap(k -> value.map(v -> {
					map.put(k, v);
					return map;
				})));
			}
			// Map.copyOf gives no fixed iteration order, while DataFixerUpper's map codec keeps
			// the input order.
			return result.map(Map::copyOf);
		};
	}

	static <T, U> Codec<T> withAlternative(Codec<T> primary, Codec<U> alternative, Function<U, T> converter) {
		return json -> {
			DataResult<T> first = primary.parse(json);
			if (first.isSuccess()) return first;
			DataResult<U> second = alternative.parse(json);
			return second.isSuccess() ? second.map(converter) : DataResult.error(() -> first.errorMessage().get() + "; " + second.errorMessage().get());
		};
	}

	default Codec<A> validate(Function<A, DataResult<A>> checker) {
		return json -> this.parse(json).flatMap(checker);
	}

	default MapCodec<A> fieldOf(String name) {
		return object -> object.has(name) ? this.parse(object.get(name)) : DataResult.error(() -> "No key " + name + " in " + object);
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return object -> object.has(name) ? this.parse(object.get(name)).map(Optional::of) : DataResult.success(Optional.empty());
	}
}
