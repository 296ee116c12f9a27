// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();

	/**
	 * Minecraft registers through WritableRegistry with registration info; here any Registry takes
	 * just a key and a value.
	 */
	Holder.Reference<T> register(ResourceKey<T> key, T value);

	Optional<Holder.Reference<T>> get(Identifier id);

	Identifier getKey(T value);

	Holder.Reference<T> wrapAsHolder(T value);

	Optional<HolderSet.Named<T>> get(TagKey<T> tag);

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		return registry.register(key, value);
	}

	static <V, T extends V> T register(Registry<V> registry, String path, T value) {
		registry.register(ResourceKey.create(registry.key(), Identifier.withDefaultNamespace(path)), value);
		return value;
	}
}
