// Stand-in for Minecraft's ContainerLevelAccess: the level and position of the block a menu belongs to.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Lacks Minecraft's NULL access, which runs no getter and gives an empty result.
 */
public interface ContainerLevelAccess {
	<T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> getter);

	default void execute(BiConsumer<Level, BlockPos> action) {
		this.evaluate((level, pos) -> {
			action.accept(level, pos);
			return true;
		});
	}

	static ContainerLevelAccess create(Level level, BlockPos pos) {
		return new ContainerLevelAccess() {
			@Override
			public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> getter) {
				return Optional.ofNullable(getter.apply(level, pos));
			}
		};
	}
}
