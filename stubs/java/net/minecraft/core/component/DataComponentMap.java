// Stand-in for Minecraft's DataComponentMap: component values by type.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataComponentMap {
	public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
	private final Map<DataComponentType<?>, Object> values;

	private DataComponentMap(Map<DataComponentType<?>, Object> values) {
		this.values = values;
	}

	public static Builder builder() {
		return new Builder();
	}

	public boolean has(DataComponentType<?> type) {
		return this.values.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) this.values.get(type);
	}

	/**
	 * Not part of Minecraft's API; it returns the backing map itself, in insertion order.
	 */
	public Map<DataComponentType<?>, Object> asMap() {
		return this.values;
	}

	@Override
	public String toString() {
		return this.values.toString();
	}

	public static class Builder {
		private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			if (value == null) this.values.remove(type);
			else this.values.put(type, value);
			return this;
		}

		public Builder addAll(DataComponentMap map) {
			this.values.putAll(map.values);
			return this;
		}

		public DataComponentMap build() {
			return new DataComponentMap(new LinkedHashMap<>(this.values));
		}
	}
}
