// Stand-in for Minecraft's SlotDisplay: the stacks a recipe slot shows.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface SlotDisplay {
	List<ItemStack> resolveForStacks(ContextMap context);

	default ItemStack resolveForFirstStack(ContextMap context) {
		return this.resolveForStacks(context).stream().findFirst().orElse(ItemStack.EMPTY);
	}

	/**
	 * Holds a plain Item where Minecraft's holds a Holder of it.
	 */
	record ItemSlotDisplay(Item item) implements SlotDisplay {
		@Override
		public List<ItemStack> resolveForStacks(ContextMap context) {
			return List.of(this.item.getDefaultInstance());
		}
	}

}
