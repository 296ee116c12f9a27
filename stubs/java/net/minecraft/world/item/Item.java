// Stand-in for Minecraft's Item: a registered item kind with its default components.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
	private DataComponentMap components;

	/**
	 * Minecraft builds items from Item.Properties, not a finished component map.
	 */
	public Item(DataComponentMap components) {
		this.components = components;
	}

	public DataComponentMap components() {
		return this.components;
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	public Holder.Reference<Item> builtInRegistryHolder() {
		return BuiltInRegistries.ITEM.wrapAsHolder(this);
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
	}
}
