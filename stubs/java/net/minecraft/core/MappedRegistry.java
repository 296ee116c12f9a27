// Stand-in for Minecraft's MappedRegistry: entries by id and value, and named tag sets.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();
	private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return this.key;
	}

	/**
	 * A key or value registered twice silently replaces the old entry here; Minecraft's
	 * MappedRegistry rejects duplicates and any registration after the registry is frozen.
	 */
	@Override
	public Holder.Reference<T> register(ResourceKey<T> key, T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(this, key, value);
		this.byId.put(key.identifier(), holder);
		this.byValue.put(value, holder);
		return holder;
	}

	@Override
	public Optional<Holder.Reference<T>> get(Identifier id) {
		return Optional.ofNullable(this.byId.get(id));
	}

	@Override
	public Identifier getKey(T value) {
		Holder.Reference<T> holder = this.byValue.get(value);
		return holder == null ? null : holder.key().identifier();
	}

	@Override
	public Holder.Reference<T> wrapAsHolder(T value) {
		return this.byValue.get(value);
	}

	@Override
	public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
		return Optional.ofNullable(this.tags.get(tag));
	}

	public HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
		return this.getOrCreateTagForRegistration(tag);
	}

	HolderSet.Named<T> getOrCreateTagForRegistration(TagKey<T> tag) {
		return this.tags.computeIfAbsent(tag, HolderSet.Named::new);
	}

	public void bindTags(Map<Identifier, List<Holder<T>>> tags) {
		this.tags.values().forEach(set -> set.bind(List.of()));
		tags.forEach((id, contents) -> this.getOrCreateTagForRegistration(TagKey.create(this.key, id)).bind(contents));
	}

	@Override
	public Iterator<T> iterator() {
		return List.copyOf(this.byValue.keySet()).iterator();
	}
}
