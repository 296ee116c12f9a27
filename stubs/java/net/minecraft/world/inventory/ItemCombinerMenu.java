// Stand-in for Minecraft's ItemCombinerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
	protected final ContainerLevelAccess access;
	protected final Player player;
	protected final SimpleContainer inputSlots = new SimpleContainer(2) {
		@Override
		public void setChanged() {
			ItemCombinerMenu.this.createResult();
		}
	};
	protected final SimpleContainer resultSlots = new SimpleContainer(1);

	protected ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(menuType, containerId);
		this.access = access;
		this.player = inventory.player;
		// No player inventory slots are added here, unlike Minecraft's ItemCombinerMenu.
		this.addSlot(new Slot(this.inputSlots, 0));
		this.addSlot(new Slot(this.inputSlots, 1));
		this.addSlot(new Slot(this.resultSlots, 0) {
			@Override
			public boolean mayPickup(Player player) {
				return ItemCombinerMenu.this.mayPickup(player, this.hasItem());
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				ItemCombinerMenu.this.onTake(player, stack);
			}
		});
	}

	protected abstract boolean mayPickup(Player player, boolean hasStack);

	protected abstract void onTake(Player player, ItemStack stack);

	public abstract void createResult();
}
