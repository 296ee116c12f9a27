// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	/**
	 * Reads only the enchantments component; Minecraft reads the stored enchantments of enchanted
	 * books.
	 */
	public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
	}

	public static boolean canStoreEnchantments(ItemStack stack) {
		return stack.has(DataComponents.ENCHANTMENTS);
	}

	public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
		stack.set(DataComponents.ENCHANTMENTS, enchantments);
	}
}
