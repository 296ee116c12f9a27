// Stand-in for Minecraft's RegistryCodecs: a holder set written as "#tag" or as one id.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistryCodecs {
	@SuppressWarnings("unchecked")
	public static <T> Codec<HolderSet<T>> homogeneousList(ResourceKey<? extends Registry<T>> registryKey) {
		// Accepts only a "#tag" string or one id; Minecraft's codec also reads a list of ids.
		return json -> {
			MappedRegistry<T> registry = (MappedRegistry<T>) BuiltInRegistries.REGISTRY.get(registryKey.identifier()).orElseThrow().value();
			if (json.isJsonPrimitive() && json.getAsString().startsWith("#"))
				return DataResult.success(registry.getOrThrow(TagKey.create(registryKey, Identifier.parse(json.getAsString().substring(1)))));
			return Identifier.CODEC.parse(json).flatMap(id -> registry.get(id).<DataResult<HolderSet<T>>>map(holder -> DataResult.success(HolderSet.direct(holder)))
					.orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + registryKey.identifier() + ": " + id)));
		};
	}
}
