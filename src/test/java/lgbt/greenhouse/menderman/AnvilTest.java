/*
 * Builds anvil and grindstone menus through TestGame helpers to check the anvil mixin's effects.
 * Covered are requirement-driven material repair, combine damage, rule-controlled repair and
 * rename costs, anvil damage on renames, the prior-work penalty, and the cost label in two
 * languages. Expected vanilla numbers come from the iron sword's 250 durability. Rules and the
 * client language are global state that each test may change, so both are put back after every
 * test.
 */
package lgbt.greenhouse.menderman;

import static lgbt.greenhouse.menderman.TestGame.CLIENT;
import static lgbt.greenhouse.menderman.TestGame.anvil;
import static lgbt.greenhouse.menderman.TestGame.grindstone;
import static lgbt.greenhouse.menderman.TestGame.label;
import static lgbt.greenhouse.menderman.TestGame.setRule;
import static lgbt.greenhouse.menderman.TestGame.stack;
import static lgbt.greenhouse.menderman.TestGame.take;
import static lgbt.greenhouse.menderman.TestGame.withoutRequirements;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import lgbt.greenhouse.menderman.api.MendermanRepairHelper;
import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AnvilTest {
	@AfterEach
	void reset() {
		// Without this, a rule turned on in one test would still be on in the next.
		TestGame.resetRules();
		CLIENT.getLanguageManager().setSelected("en_us");
		// The selected language takes effect only on reload, so the German label test would
		// otherwise leave German text for later tests.
		CLIENT.reloadResourcePacks();
	}

	@Test
	void materialRepairFollowsRequirementsAndCostsNoLevels() {
		AnvilMenu sword = anvil(stack(Items.IRON_SWORD, 1, 200), stack(Items.IRON_INGOT, 3, 0), null);
		// One ingot fully repairs 200 damage, and the cost is 0 because the repair rule is off by
		// default.
		assertEquals(List.of(0, 1, 0), List.of(sword.getSlot(2).getItem().getDamageValue(), sword.getRepairItemCountCost(), sword.getCost()));
		// A chestplate at 264 damage needs only 2 of the 5 diamonds.
		assertEquals(2, anvil(stack(Items.DIAMOND_CHESTPLATE, 1, 264), stack(Items.DIAMOND, 5, 0), null).getRepairItemCountCost());
		CLIENT.player.experienceLevel = 0;
		// Taking at level 0 works only because the mayPickup hook admits the free result.
		take(sword);
		// No levels are spent, and one of the three ingots is used.
		assertEquals(List.of(0, 2), List.of(CLIENT.player.experienceLevel, sword.getSlot(1).getItem().getCount()));
		AnvilMenu plain = anvil(withoutRequirements(stack(Items.IRON_SWORD, 1, 200)), stack(Items.IRON_INGOT, 3, 0), null);
		// Vanilla repairs 250 / 4 = 62 per ingot, so three ingots leave 200 - 186 = 14.
		assertEquals(List.of(14, 3), List.of(plain.getSlot(2).getItem().getDamageValue(), plain.getRepairItemCountCost()));
	}

	@Test
	void repairingAndRenamingCostLevelsWhenTheirRulesAreOn() {
		setRule(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE, true);
		AnvilMenu repair = anvil(stack(Items.IRON_SWORD, 1, 200), stack(Items.IRON_INGOT, 3, 0), null);
		// The repair costs 1 level, while a rename stays free because its own rule is still off.
		assertEquals(List.of(1, 0), List.of(repair.getCost(), anvil(new ItemStack(Items.IRON_SWORD), ItemStack.EMPTY, "Blade").getCost()));
		assertEquals("Repair Cost: 1", label(repair));
		setRule(MendermanGamerules.RENAMING_COSTS_EXPERIENCE, true);
		assertEquals("Rename Cost: 1", label(anvil(new ItemStack(Items.IRON_SWORD), ItemStack.EMPTY, "Blade")));
	}

	@Test
	void combiningUsesTheCombineAmount() {
		ItemStack left = stack(Items.IRON_SWORD, 1, 200), right = stack(Items.IRON_SWORD, 1, 100);
		assertEquals(MendermanRepairHelper.getRepairRequirementsCombineAmount(left, right), anvil(left, right, null).getSlot(2).getItem().getDamageValue());
		// Vanilla adds the remaining durability of both swords plus 12% of 250: 50 + 150 + 30 =
		// 230, which is damage 20.
		assertEquals(20, anvil(withoutRequirements(left.copy()), withoutRequirements(right.copy()), null).getSlot(2).getItem().getDamageValue());
	}

	@Test
	void freeRenamesAreGivenAndDamageTheAnvilOnlyWhenTheRuleSays() {
		int damaged = 0;
		for (int i = 0; i < 50; i++) {
			AnvilMenu anvil = anvil(new ItemStack(Items.IRON_SWORD), ItemStack.EMPTY, "Blade");
			// The rename is applied and is free, since the rename rule is off.
			assertEquals(List.of("Blade", 0), List.of(anvil.getSlot(2).getItem().getHoverName().getString(), anvil.getCost()));
			if (take(anvil)) damaged++;
		}
		// With the damage rule off, no free rename may damage the anvil.
		assertEquals(0, damaged);
		setRule(MendermanGamerules.RENAMING_CAN_DAMAGE_ANVIL, true);
		for (int i = 0; i < 50; i++) if (take(anvil(new ItemStack(Items.IRON_SWORD), ItemStack.EMPTY, "Blade"))) damaged++;
		// With the rule on, vanilla's 12% chance makes no damage in 50 takes very unlikely, though
		// the check is still random.
		assertTrue(damaged > 0);
	}

	@Test
	void priorWorkPenaltyCompoundsOnlyWhenItsRuleIsOn() {
		setRule(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE, true);
		ItemStack worked = stack(Items.IRON_SWORD, 1, 200);
		worked.set(DataComponents.REPAIR_COST, 3);
		AnvilMenu anvil = anvil(worked.copy(), stack(Items.IRON_INGOT, 3, 0), null);
		// Compounding off: the cost is 1 with no penalty added, the result keeps 3, and the
		// grindstone also keeps 3.
		assertEquals(List.of(1, 3, 3), List.of(anvil.getCost(), anvil.getSlot(2).getItem().get(DataComponents.REPAIR_COST), grindstone(worked.copy(), worked.copy()).get(DataComponents.REPAIR_COST)));
		setRule(MendermanGamerules.COMPOUNDING_REPAIR_COST, true);
		anvil = anvil(worked.copy(), stack(Items.IRON_INGOT, 3, 0), null);
		// Compounding on: the cost is 1 + 3 = 4, the result gets 2 * 3 + 1 = 7, and the grindstone
		// clears the penalty to 0.
		assertEquals(List.of(4, 7, 0), List.of(anvil.getCost(), anvil.getSlot(2).getItem().get(DataComponents.REPAIR_COST), grindstone(worked.copy(), worked.copy()).get(DataComponents.REPAIR_COST)));
	}

	@Test
	void grindstoneUsesTheCombineAmount() {
		ItemStack top = stack(Items.IRON_SWORD, 1, 200), bottom = stack(Items.IRON_SWORD, 1, 100);
		// Both swords have the component, so the grindstone result is fully repaired.
		assertEquals(List.of(0, 0), List.of(MendermanRepairHelper.getRepairRequirementsCombineAmount(top, bottom), grindstone(top, bottom).getDamageValue()));
		// Vanilla adds 5% of 250 (12 in integer division): 50 + 150 + 12 = 212, which is damage
		// 38.
		assertEquals(38, grindstone(withoutRequirements(top.copy()), withoutRequirements(bottom.copy())).getDamageValue());
	}

	@Test
	void costLabelKeepsTheGamesTextForEnchantedItemsAndOtherLanguages() {
		setRule(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE, true);
		ItemStack enchanted = stack(Items.IRON_SWORD, 1, 0);
		enchanted.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(Identifier.withDefaultNamespace("sharpness"), 2)));
		// When enchantments add to the cost, the label keeps the game's enchantment text instead
		// of the repair wording.
		assertEquals("Enchantment Cost: 2", label(anvil(stack(Items.IRON_SWORD, 1, 100), enchanted, null)));
		CLIENT.getLanguageManager().setSelected("de_de");
		CLIENT.reloadResourcePacks();
		assertEquals("Erfahrungskosten: 1", label(anvil(stack(Items.IRON_SWORD, 1, 200), stack(Items.IRON_INGOT, 3, 0), null)));
	}
}
