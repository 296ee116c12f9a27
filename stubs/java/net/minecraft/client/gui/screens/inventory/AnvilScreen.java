// Stand-in for Minecraft's AnvilScreen: draws the level cost of the result.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;

public class AnvilScreen extends ItemCombinerScreen<AnvilMenu> {
	public AnvilScreen(AnvilMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title, Identifier.withDefaultNamespace("container/anvil"));
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		int cost = this.menu.getCost();
		// Always green; Minecraft also draws Too Expensive or a red cost when unaffordable.
		if (cost > 0 && this.menu.getSlot(2).hasItem()) graphics.drawString(Component.translatable("container.repair.cost", cost), 60, 69, 8453920);
	}
}
