/*
 * Holds one client and one server shared by every test class, started and joined once when the
 * class loads. Helpers build stacks, set rules, fill and read anvil and grindstone menus, render
 * the anvil label and take results. Menus use the client player's inventory and level at
 * BlockPos.ZERO, with slots 0 and 1 as inputs and slot 2 as the result. So the helpers need
 * CLIENT.player, which GameruleSyncTest restores after disconnecting.
 */
package lgbt.greenhouse.menderman;

import static org.junit.jupiter.api.Assertions.assertTrue;

import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;
import lgbt.greenhouse.menderman.registry.MendermanDeferredValue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRule;

/**
 * The game as the start command runs it; the test resources add a recipe-viewer mod id (emi).
 */
final class TestGame {
	static final Minecraft CLIENT = new Minecraft();
	static final MinecraftServer SERVER = new MinecraftServer();
	/**
	 * The iron tool materials tag as a holder set, the key expected in requirement maps.
	 */
	static final HolderSet<Item> IRON = ((MappedRegistry<Item>) BuiltInRegistries.ITEM).getOrThrow(ItemTags.IRON_TOOL_MATERIALS);

	static {
		// The server must run before the client can join it.
		SERVER.start();
		CLIENT.join(SERVER);
	}

	static void setRule(MendermanDeferredValue<GameRule<?>, GameRule<Boolean>> rule, boolean value) {
		// Goes through the server, so GameruleSyncTest can watch the change reach the client.
		SERVER.overworld().getGameRules().set(rule.get(), value, SERVER);
	}

	static void resetRules() {
		// Puts exactly the four mod rules back to false, their registered default.
		for (var rule : java.util.List.of(MendermanGamerules.COMPOUNDING_REPAIR_COST, MendermanGamerules.RENAMING_CAN_DAMAGE_ANVIL, MendermanGamerules.RENAMING_COSTS_EXPERIENCE, MendermanGamerules.REPAIRING_COSTS_EXPERIENCE))
			setRule(rule, false);
	}

	static ItemStack stack(Item item, int count, int damage) {
		ItemStack stack = new ItemStack(item, count);
		// Sets the damage component directly, with no check against the item's durability.
		stack.set(DataComponents.DAMAGE, damage);
		return stack;
	}

	static ItemStack withoutRequirements(ItemStack stack) {
		// Changes and returns the same stack, so callers that reuse a stack pass a copy.
		stack.remove(MendermanDataComponents.REPAIR_REQUIREMENTS.get());
		return stack;
	}

	static <T extends AbstractContainerMenu> T fill(T menu, ItemStack first, ItemStack second) {
		menu.getSlot(0).set(first);
		// The tests read slot 2 right after this returns, relying on the menu reacting to its
		// input slots.
		menu.getSlot(1).set(second);
		return menu;
	}

	static AnvilMenu anvil(ItemStack left, ItemStack right, String name) {
		AnvilMenu anvil = fill(new AnvilMenu(0, CLIENT.player.getInventory(), ContainerLevelAccess.create(CLIENT.player.level(), BlockPos.ZERO)), left, right);
		// A null name leaves the result unrenamed.
		if (name != null) anvil.setItemName(name);
		return anvil;
	}

	static ItemStack grindstone(ItemStack top, ItemStack bottom) {
		// Only the result stack is returned; the menu itself is not kept.
		return fill(new GrindstoneMenu(0, CLIENT.player.getInventory(), ContainerLevelAccess.create(CLIENT.player.level(), BlockPos.ZERO)), top, bottom).getSlot(2).getItem();
	}

	static String label(AnvilMenu anvil) {
		GuiGraphics graphics = new GuiGraphics();
		new AnvilScreen(anvil, CLIENT.player.getInventory(), Component.literal("Anvil")).render(graphics, 0, 0, 0);
		// All text drawn by the screen is joined with no separator.
		return String.join("", graphics.drawnText);
	}

	/** Takes the anvil's result; true when the anvil was damaged. */
	static boolean take(AnvilMenu anvil) {
		Slot result = anvil.getSlot(2);
		// A zero-cost result passes here only through the mixin's mayPickup hook.
		assertTrue(result.hasItem() && result.mayPickup(CLIENT.player));
		result.onTake(CLIENT.player, result.getItem());
		return CLIENT.player.level().levelEvents.getLast() == 1030;
	}
}
