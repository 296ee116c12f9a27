package lgbt.greenhouse.menderman.registry;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import lgbt.greenhouse.menderman.Menderman;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * <p>Collects content for a registry and registers it all when {@link #registerContents()} is called.
 * Content is registered directly; this utility does not do any fancy loading work.</p>
 *
 * @param <T> the base registry content type
 */
public class MendermanDeferredRegistry<T> {
	public final Registry<T> registry;
	/**
	 * Holds values that are not yet registered. MendermanDeferredValue.registerHolder removes each
	 * one, and the set is set to null once registerContents finishes.
	 */
	protected Set<MendermanDeferredValue<?, ?>> toRegister = new ObjectOpenHashSet<>();

	public static <T> MendermanDeferredRegistry<T> create(Registry<T> registry) {
		return new MendermanDeferredRegistry<>(registry);
	}

	protected MendermanDeferredRegistry(Registry<T> registry) {
		this.registry = registry;
	}

	public <V extends T> MendermanDeferredValue<T, V> register(final String path, final Supplier<V> supplier) {
		ResourceKey<T> key = ResourceKey.create(this.registry.key(), Menderman.id(path));
		return this.register(key, supplier);
	}

	public <V extends T> MendermanDeferredValue<T, V> register(ResourceKey<T> key, final Supplier<V> supplier) {
		MendermanDeferredValue<T, V> value = new MendermanDeferredValue<>(key, supplier, this);

		this.toRegister.add(value);

		return value;
	}

	public void registerContents() {
		// Iterates a copy because registerHolder removes entries from this set during the loop.
		for (MendermanDeferredValue<?, ?> value : List.copyOf(this.toRegister)) {
			// A value that an earlier supplier read is registered already.
			if (this.toRegister.contains(value))
				value.registerHolder();
		}

		// Every successful registerHolder has removed its value, so anything left here was never
		// registered.
		if (!this.toRegister.isEmpty()) {
			throw new IllegalStateException("Failed to register content for registry '" + this.registry.key().identifier() + "'.");
		}

		// After this, calling register or registerContents again throws NullPointerException.
		this.toRegister = null;
	}
}
