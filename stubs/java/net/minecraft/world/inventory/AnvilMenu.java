// Stand-in for Minecraft's AnvilMenu: material repair in quarter-durability steps, combining two of the same item (enchantments not merged), renaming, the level cost and the prior-work penalty.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class AnvilMenu extends ItemCombinerMenu {
	private boolean onlyRenaming;
	private int repairItemCountCost;
	private String itemName;
	private final DataSlot cost = DataSlot.standalone();

	public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.ANVIL, containerId, inventory, access);
	}

	@Override
	protected boolean mayPickup(Player player, boolean hasStack) {
		return (player.hasInfiniteMaterials() || player.experienceLevel >= this.cost.get()) && this.cost.get() > 0;
	}

	@Override
	protected void onTake(Player player, ItemStack stack) {
		if (!player.hasInfiniteMaterials()) player.giveExperienceLevels(-this.cost.get());
		if (this.repairItemCountCost > 0) {
			ItemStack material = this.inputSlots.getItem(1);
			if (material.getCount() > this.repairItemCountCost) {
				material.shrink(this.repairItemCountCost);
				this.inputSlots.setItem(1, material);
			} else {
				this.inputSlots.setItem(1, ItemStack.EMPTY);
			}
		} else if (!this.onlyRenaming) {
			this.inputSlots.setItem(1, ItemStack.EMPTY);
		}
		this.cost.set(0);
		this.inputSlots.setItem(0, ItemStack.EMPTY);
		// Only a level event is played here; Minecraft's anvil also turns the anvil block into its
		// next damaged state, or breaks it, when this roll succeeds.
		boolean damaged = !player.hasInfiniteMaterials() && player.getRandom().nextFloat() < 0.12F;
		this.access.execute((level, pos) -> level.levelEvent(damaged ? 1030 : 1031, pos, 0));
	}

	@Override
	public void createResult() {
		ItemStack itemStack = this.inputSlots.getItem(0);
		this.onlyRenaming = false;
		this.cost.set(1);
		int i = 0;
		long l = 0L;
		int j = 0;
		if (itemStack.isEmpty()) {
			this.resultSlots.setItem(0, ItemStack.EMPTY);
			this.cost.set(0);
			return;
		}
		if (!EnchantmentHelper.canStoreEnchantments(itemStack)) {
			this.resultSlots.setItem(0, ItemStack.EMPTY);
			this.cost.set(0);
			return;
		}
		ItemStack itemStack2 = itemStack.copy();
		ItemStack itemStack3 = this.inputSlots.getItem(1);
		l += (long) itemStack.getOrDefault(DataComponents.REPAIR_COST, 0) + itemStack3.getOrDefault(DataComponents.REPAIR_COST, 0);
		this.repairItemCountCost = 0;
		if (!itemStack3.isEmpty()) {
			if (itemStack2.isDamageableItem() && itemStack.isValidRepairItem(itemStack3)) {
				int k = Math.min(itemStack2.getDamageValue(), itemStack2.getMaxDamage() / 4);
				if (k <= 0) {
					this.resultSlots.setItem(0, ItemStack.EMPTY);
					this.cost.set(0);
					return;
				}
				int m;
				for (m = 0; k > 0 && m < itemStack3.getCount(); m++) {
					itemStack2.setDamageValue(itemStack2.getDamageValue() - k);
					i++;
					k = Math.min(itemStack2.getDamageValue(), itemStack2.getMaxDamage() / 4);
				}
				this.repairItemCountCost = m;
			} else {
				if (!itemStack2.is(itemStack3.getItem()) || !itemStack2.isDamageableItem()) {
					this.resultSlots.setItem(0, ItemStack.EMPTY);
					this.cost.set(0);
					return;
				}
				int k = itemStack.getMaxDamage() - itemStack.getDamageValue();
				int m = itemStack3.getMaxDamage() - itemStack3.getDamageValue();
				int p = Math.max(itemStack2.getMaxDamage() - (k + m + itemStack2.getMaxDamage() * 12 / 100), 0);
				if (p < itemStack2.getDamageValue()) {
					itemStack2.setDamageValue(p);
					i += 2;
				}
			}
		}
		if (this.itemName != null && !this.itemName.isBlank()) {
			if (!this.itemName.equals(itemStack.getHoverName().getString())) {
				j = 1;
				i += j;
				itemStack2.set(DataComponents.CUSTOM_NAME, Component.literal(this.itemName));
			}
		} else if (itemStack.has(DataComponents.CUSTOM_NAME)) {
			j = 1;
			i += j;
			itemStack2.remove(DataComponents.CUSTOM_NAME);
		}
		int q = i <= 0 ? 0 : (int) Mth.clamp(l + (long) i, 0L, Integer.MAX_VALUE);
		this.cost.set(q);
		if (i <= 0) itemStack2 = ItemStack.EMPTY;
		if (j == i && j > 0) {
			if (this.cost.get() >= 40) this.cost.set(39);
			this.onlyRenaming = true;
		}
		if (this.cost.get() >= 40 && !this.player.hasInfiniteMaterials()) itemStack2 = ItemStack.EMPTY;
		if (!itemStack2.isEmpty()) {
			int repairCost = Math.max(itemStack2.getOrDefault(DataComponents.REPAIR_COST, 0), itemStack3.getOrDefault(DataComponents.REPAIR_COST, 0));
			if (j != i || j == 0) repairCost = calculateIncreasedRepairCost(repairCost);
			itemStack2.set(DataComponents.REPAIR_COST, repairCost);
		}
		this.resultSlots.setItem(0, itemStack2);
	}

	public static int calculateIncreasedRepairCost(int oldRepairCost) {
		return (int) Math.min(oldRepairCost * 2L + 1L, Integer.MAX_VALUE);
	}

	/**
	 * Always true here, and the name is taken as given; Minecraft's AnvilMenu first cleans and
	 * length-limits the name, and returns false when it is invalid or unchanged.
	 */
	public boolean setItemName(String itemName) {
		this.itemName = itemName;
		this.createResult();
		return true;
	}

	public int getCost() {
		return this.cost.get();
	}

	public int getRepairItemCountCost() {
		return this.repairItemCountCost;
	}
}
