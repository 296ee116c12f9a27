// Stand-in for Minecraft's SlotDisplay: the stacks a recipe slot shows, an item or a tag.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface SlotDisplay {
	List<ItemStack> resolveForStacks(ContextMap context);

	default ItemStack resolveForFirstStack(ContextMap context) {
		return this.resolveForStacks(context).stream().findFirst().orElse(ItemStack.EMPTY);
	}

	record ItemSlotDisplay(Item item) implements SlotDisplay {
		@Override
		public List<ItemStack> resolveForStacks(ContextMap context) {
			return List.of(this.item.getDefaultInstance());
		}
	}

	record TagSlotDisplay(TagKey<Item> tag) implements SlotDisplay {
		@Override
		public List<ItemStack> resolveForStacks(ContextMap context) {
			HolderSet<Item> items = ((MappedRegistry<Item>) BuiltInRegistries.ITEM).getOrThrow(this.tag);
			return items.stream().map(holder -> holder.value().getDefaultInstance()).toList();
		}
	}
}
