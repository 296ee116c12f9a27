/*
 * Holds one registry entry that is registered lazily. Registration happens on the first get() or
 * holder() call, or when the owning deferred registry registers its contents, whichever comes
 * first.
 */
package lgbt.greenhouse.menderman.registry;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class MendermanDeferredValue<T, V extends T> implements Supplier<V> {
	private final ResourceKey<T> key;
	private final Supplier<V> supplier;
	private final MendermanDeferredRegistry<T> registry;

	private Holder<T> holder;

	protected MendermanDeferredValue(ResourceKey<T> key, final Supplier<V> value, final MendermanDeferredRegistry<T> registry) {
		this.key = key;
		this.supplier = value;
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	@Override
	public V get() {
		// Reading the value before the registry's registerContents() registers it early.
		if (this.holder == null)
			this.registerHolder();

		return (V) this.holder.value();
	}

	public ResourceKey<T> key() {
		return this.key;
	}

	public Holder<T> holder() {
		if (this.holder == null)
			this.registerHolder();

		return this.holder;
	}

	protected void registerHolder() {
		this.holder = Registry.registerForHolder(this.registry.registry, this.key, this.supplier.get());
		// Leaving the pending set lets registerContents() skip this entry and pass its emptiness
		// check.
		this.registry.toRegister.remove(this);
	}
}
