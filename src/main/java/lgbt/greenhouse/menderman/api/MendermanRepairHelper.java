package lgbt.greenhouse.menderman.api;

import java.util.Comparator;
import java.util.Objects;
import java.util.OptionalInt;

import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.component.RepairRequirements;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class MendermanRepairHelper {

    /**
     * Get the number of repair items to use, based on how damaged the item is and how many repair items are available.
     *
     * @param stack           The item stack.
     * @param repairStack     The repair item stack.
     * @return The number of repair items to use, at most the size of the repair stack.
     */
    public static int getRepairItemCount(final ItemStack stack, final ItemStack repairStack) {
        // Spends materials in proportion to the damage and caps the count at the stack size. With
        // max 100, damage 60 and a maximum of 4, ceil(2.4) gives 3, or 2 if only 2 are held. An
        // undamaged item uses 0.
        return Math.min(Mth.ceil((float) stack.getDamageValue() / stack.getMaxDamage() * getMaximumItemRepairMaterialCount(stack, repairStack)), repairStack.getCount());
    }
        
    /**
     * Get the repair amount.
     *
     * @param stack           The item stack.
     * @param repairStack     The repair item stack.
     * @return The repair amount based on the repair requirements, or an empty optional if the item stack does not have repair requirements.
     */
    public static OptionalInt getRepairRequirementsRepairAmount(final ItemStack stack, final ItemStack repairStack) {
        if (stack.has(MendermanDataComponents.REPAIR_REQUIREMENTS.get())) {
            int maxCount = getMaximumItemRepairMaterialCount(stack, repairStack);

            // The number of items below the maximum that this repair leaves unused. It equals
            // maxCount only when no item is used.
            int unusedCount = maxCount - getRepairItemCount(stack, repairStack);
            if (unusedCount == maxCount) {
                return OptionalInt.of(0);
            }

            // With max 100 and a maximum of 4, using 3 items gives 100 / 2 = 50, and using all 4
            // gives 100.
            return OptionalInt.of(stack.getMaxDamage() / (unusedCount + 1));
        }
        return OptionalInt.empty();
    }

    /**
     * Get the number of repair items needed to fully repair the item.
     *
     * @param stack           The item stack.
     * @param repairStack     The repair item stack.
     * @return The smallest matching count from the repair requirements, their fallback (or 1) if none match, or a count derived from durability if the item stack does not have repair requirements.
     */
    public static int getMaximumItemRepairMaterialCount(final ItemStack stack, final ItemStack repairStack) {
        if (stack.has(MendermanDataComponents.REPAIR_REQUIREMENTS.get())) {
            RepairRequirements requirements = stack.get(MendermanDataComponents.REPAIR_REQUIREMENTS.get());
            assert requirements != null;
            // If several item sets contain the repair item, the smallest count wins. With no
            // match, the fallback is used, or 1 without one.
            return requirements.items().entrySet().stream().map(entry -> {
                if (entry.getKey().contains(repairStack.getItemHolder())) {
                    return entry.getValue();
                }
                return null;
            }).filter(Objects::nonNull).min(Comparator.comparingInt(x -> x)).orElseGet(() -> requirements.fallback().orElse(1));
        }

        // Count how many quarter-durability repairs it takes to cover the full durability.
        int repairCount = 0;
        // With max 100 and damage 60, each step subtracts 25, giving 4. With damage 10, each step
        // subtracts 10, giving 10. A step of 0 (no damage, or max under 4) gives 0.
        for (int n = stack.getMaxDamage(), repairAmount = Math.min(stack.getDamageValue(), stack.getMaxDamage() / 4); n > 0 && repairAmount > 0; repairAmount = Math.min(stack.getDamageValue(), stack.getMaxDamage() / 4)) {
            ++repairCount;
            n -= repairAmount;
        }
        return repairCount;
    }

    /**
     * Get the damage value left after combining two items, based on the repair requirements.
     *
     * @param stack                         The item stack.
     * @param otherStack                    The combining stack.
     * @return The resulting damage value after combining, never below zero.
     */
    public static int getRepairRequirementsCombineAmount(final ItemStack stack, final ItemStack otherStack) {
        int minDamageValue = Math.min(stack.getDamageValue(), otherStack.getDamageValue());
        int maxDamageValue = Math.max(stack.getDamageValue(), otherStack.getDamageValue());

        int maximumMaterialRepair = getMaximumItemRepairMaterialCount(stack, otherStack);
        // Durability per material is max / count. For max 100 and count 4 that is 25, so worse
        // damage 60 needs 3 and repairs 100 / 3 = 33. The max with 1 keeps the divisor nonzero
        // when both items are undamaged.
        int repairAmount = stack.getMaxDamage() / Math.max(Mth.positiveCeilDiv(maxDamageValue, stack.getMaxDamage() / maximumMaterialRepair), 1);
        return Math.max(0, minDamageValue - repairAmount);
    }
}
