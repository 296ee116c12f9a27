// Stand-in for Minecraft's Holder: a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	boolean isBound();

	boolean is(TagKey<T> tag);

	record Reference<T>(Registry<T> owner, ResourceKey<T> key, T value) implements Holder<T> {
		@Override
		public boolean isBound() {
			return this.value != null;
		}

		@Override
		public boolean is(TagKey<T> tag) {
			return this.owner.get(tag).map(set -> set.contains(this)).orElse(false);
		}

		/**
		 * Gives only the entry id, whereas Minecraft's Reference prints both its key and its
		 * value.
		 */
		@Override
		public String toString() {
			return this.key.identifier().toString();
		}
	}
}
