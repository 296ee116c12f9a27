/*
 * Checks MendermanRepairHelper's material counts and repair amounts, with and without the repair
 * requirements component, on stacks built by TestGame.
 */
package lgbt.greenhouse.menderman;

import static lgbt.greenhouse.menderman.TestGame.stack;
import static lgbt.greenhouse.menderman.TestGame.withoutRequirements;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.List;
import java.util.OptionalInt;

import lgbt.greenhouse.menderman.api.MendermanRepairHelper;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RepairHelperTest {
	@Test
	void countsFollowMatchingItemSetsThenTheFallback() {
		ItemStack shield = stack(Items.SHIELD, 1, 168);
		// For a shield at 168 damage, at most 1 iron ingot or 2 planks can be used.
		assertEquals(List.of(1, 2), List.of(MendermanRepairHelper.getMaximumItemRepairMaterialCount(shield, new ItemStack(Items.IRON_INGOT)), MendermanRepairHelper.getMaximumItemRepairMaterialCount(shield, new ItemStack(Items.OAK_PLANKS))));
		// Five planks use only one, and an undamaged shield uses none.
		assertEquals(List.of(1, 0), List.of(MendermanRepairHelper.getRepairItemCount(shield, stack(Items.OAK_PLANKS, 5, 0)), MendermanRepairHelper.getRepairItemCount(stack(Items.SHIELD, 1, 0), stack(Items.OAK_PLANKS, 5, 0))));
	}

	@Test
	void repairAmountGrowsWithTheMaterialsUsed() {
		ItemStack chestplate = stack(Items.DIAMOND_CHESTPLATE, 1, 264);
		// One diamond repairs 176 of the chestplate's 264 damage, and five repair all 264.
		assertEquals(List.of(OptionalInt.of(176), OptionalInt.of(264)), List.of(MendermanRepairHelper.getRepairRequirementsRepairAmount(chestplate, stack(Items.DIAMOND, 1, 0)), MendermanRepairHelper.getRepairRequirementsRepairAmount(chestplate, stack(Items.DIAMOND, 5, 0))));
		assertEquals(OptionalInt.empty(), MendermanRepairHelper.getRepairRequirementsRepairAmount(withoutRequirements(chestplate), new ItemStack(Items.DIAMOND)));
	}

	@Test
	void withoutRequirementsCountsQuarterStepsAndStopsWhenNothingIsDamaged() {
		ItemStack sword = withoutRequirements(stack(Items.IRON_SWORD, 1, 150));
		// Without the component, a sword at 150 damage takes up to 5 ingots.
		assertEquals(5, MendermanRepairHelper.getMaximumItemRepairMaterialCount(sword, new ItemStack(Items.IRON_INGOT)));
		sword.setDamageValue(0);
		// The timeout fails the test instead of hanging if counting does not stop at zero damage.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertEquals(0, MendermanRepairHelper.getRepairItemCount(sword, stack(Items.IRON_INGOT, 3, 0))));
	}
}
