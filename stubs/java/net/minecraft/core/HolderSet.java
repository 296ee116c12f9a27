// Stand-in for Minecraft's HolderSet: a direct list of holders, or a named tag bound when tags load.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
	List<Holder<T>> contents();

	default Stream<Holder<T>> stream() {
		return this.contents().stream();
	}

	default boolean contains(Holder<T> holder) {
		return this.contents().contains(holder);
	}

	@SafeVarargs
	static <T> HolderSet<T> direct(Holder<T>... holders) {
		return new Direct<>(List.of(holders));
	}

	record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
	}

	final class Named<T> implements HolderSet<T> {
		private final TagKey<T> key;
		/**
		 * Starts empty, so an unbound tag reads as empty here; Minecraft's Named throws when an
		 * unbound tag is read.
		 */
		private List<Holder<T>> contents = List.of();

		Named(TagKey<T> key) {
			this.key = key;
		}

		void bind(List<Holder<T>> contents) {
			this.contents = List.copyOf(contents);
		}

		@Override
		public List<Holder<T>> contents() {
			return this.contents;
		}

		@Override
		public String toString() {
			return "#" + this.key.location() + this.contents;
		}
	}
}
