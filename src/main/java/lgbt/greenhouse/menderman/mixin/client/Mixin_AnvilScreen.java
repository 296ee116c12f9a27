/*
 * Swaps the translation key of the anvil screen's cost label depending on the menu's second slot.
 * The key passed to Component.translatable in renderLabels is intercepted, and a menderman key is
 * returned only when MendermanLangHelper reports an entry for it, so the original key stays in use
 * otherwise.
 */
package lgbt.greenhouse.menderman.mixin.client;

import lgbt.greenhouse.menderman.client.MendermanLangHelper;

import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(AnvilScreen.class)
public abstract class Mixin_AnvilScreen extends ItemCombinerScreen<AnvilMenu> {
	public Mixin_AnvilScreen(AnvilMenu menu, Inventory playerInventory, Component title, Identifier menuResource) {
		super(menu, playerInventory, title, menuResource);
	}

	@ModifyArg(
			method = "renderLabels",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/Component;translatable(Ljava/lang/String;[Ljava/lang/Object;)Lnet/minecraft/network/chat/MutableComponent;"),
			index = 0
	)
	private String menderman$modifyLabelText(String original) {
		if (this.menu.getSlot(1).hasItem()) {
			// An item in slot 1 with no crafting enchantments picks the repair key; an enchanted
			// item there keeps the original key.
			if (EnchantmentHelper.getEnchantmentsForCrafting(this.menu.getSlot(1).getItem()).isEmpty()) {
				if (MendermanLangHelper.hasLangEntry("container.menderman.repair.cost", original)) {
					return "container.menderman.repair.cost";
				}
			}
		} else {
			// An empty slot 1 offers the rename key instead.
			if (MendermanLangHelper.hasLangEntry("container.menderman.rename.cost", original)) {
				return "container.menderman.rename.cost";
			}
		}
		// Reached when the lang check fails or slot 1 holds enchantments.
		return original;
	}
}
