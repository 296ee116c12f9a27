// Stand-in for Minecraft's Repairable component: the items that repair an item.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Repairs with any item in the set; CODEC parses a bare item list, whereas Minecraft's codec reads
 * it from an "items" field.
 */
public record Repairable(HolderSet<Item> items) {
	public static final Codec<Repairable> CODEC = json -> RegistryCodecs.homogeneousList(Registries.ITEM).parse(json).map(Repairable::new);

	public boolean isValidRepairItem(ItemStack stack) {
		return stack.is(this.items);
	}
}
