// Stand-in for Minecraft's ItemCombinerScreen: the screen of a two-input menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ItemCombinerMenu;

public abstract class ItemCombinerScreen<T extends ItemCombinerMenu> {
	protected final T menu;

	public ItemCombinerScreen(T menu, Inventory playerInventory, Component title, Identifier menuResource) {
		this.menu = menu;
	}

	/**
	 * Draws only labels; Minecraft also renders the background, slots and tooltips.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.renderLabels(graphics, mouseX, mouseY);
	}

	protected abstract void renderLabels(GuiGraphics graphics, int mouseX, int mouseY);
}
