// Stand-in for Minecraft's RegistryCodecs: a holder set written as "#tag", an id, or a list of ids.
package net.minecraft.core;

import com.google.gson.JsonElement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistryCodecs {
	@SuppressWarnings("unchecked")
	public static <T> Codec<HolderSet<T>> homogeneousList(ResourceKey<? extends Registry<T>> registryKey) {
		return json -> {
			MappedRegistry<T> registry = (MappedRegistry<T>) BuiltInRegistries.REGISTRY.get(registryKey.identifier()).orElseThrow().value();
			if (json.isJsonPrimitive() && json.getAsString().startsWith("#"))
				return Identifier.read(json.getAsString().substring(1)).map(id -> registry.getOrThrow(TagKey.create(registryKey, id)));
			List<Holder<T>> holders = new ArrayList<>();
			for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
				DataResult<Holder.Reference<T>> holder = Identifier.CODEC.parse(element).flatMap(id -> registry.get(id).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + registryKey.identifier() + ": " + id)));
				if (!holder.isSuccess()) return DataResult.error(() -> holder.errorMessage().get());
				holders.add(holder.getOrThrow());
			}
			return DataResult.success(new HolderSet.Direct<>(holders));
		};
	}
}
