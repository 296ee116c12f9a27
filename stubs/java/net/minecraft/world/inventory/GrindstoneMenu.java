// Stand-in for Minecraft's GrindstoneMenu: merges two damaged items of the same kind and strips their enchantments.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class GrindstoneMenu extends AbstractContainerMenu {
	private final SimpleContainer resultSlots = new SimpleContainer(1);
	final SimpleContainer repairSlots = new SimpleContainer(2) {
		@Override
		public void setChanged() {
			GrindstoneMenu.this.resultSlots.setItem(0, GrindstoneMenu.this.computeResult(this.getItem(0), this.getItem(1)));
		}
	};
	private final ContainerLevelAccess access;

	public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.GRINDSTONE, containerId);
		this.access = access;
		this.addSlot(new Slot(this.repairSlots, 0));
		this.addSlot(new Slot(this.repairSlots, 1));
		this.addSlot(new Slot(this.resultSlots, 0));
	}

	private ItemStack computeResult(ItemStack input, ItemStack additional) {
		// Needs both slots filled here; Minecraft's grindstone also takes a single enchanted item
		// and strips its enchantments.
		if (input.isEmpty() || additional.isEmpty() || input.getCount() > 1 || additional.getCount() > 1) return ItemStack.EMPTY;
		return this.mergeItems(input, additional);
	}

	private ItemStack mergeItems(ItemStack input, ItemStack additional) {
		if (!input.is(additional.getItem()) || !input.isDamageableItem()) return ItemStack.EMPTY;
		int i = Math.max(input.getMaxDamage(), additional.getMaxDamage());
		int j = input.getMaxDamage() - input.getDamageValue();
		int k = additional.getMaxDamage() - additional.getDamageValue();
		int l = j + k + i * 5 / 100;
		ItemStack itemStack = input.copyWithCount(1);
		itemStack.set(DataComponents.MAX_DAMAGE, i);
		itemStack.setDamageValue(Math.max(i - l, 0));
		return this.removeNonCursesFrom(itemStack);
	}

	/**
	 * Clears every enchantment and zeroes the repair cost; Minecraft keeps curses.
	 */
	private ItemStack removeNonCursesFrom(ItemStack item) {
		EnchantmentHelper.setEnchantments(item, ItemEnchantments.EMPTY);
		item.set(DataComponents.REPAIR_COST, 0);
		return item;
	}
}
