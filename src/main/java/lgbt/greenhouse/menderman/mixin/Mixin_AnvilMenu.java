/*
 * Changes how the anvil prices and builds its result by hooking AnvilMenu.createResult, mayPickup
 * and onTake. For items with the repair requirements component, MendermanRepairHelper supplies the
 * repair amount, the material count and the combine damage in place of vanilla's values. The level
 * cost is then zeroed or stripped of its prior-work part according to gamerules read from the
 * player's level. onTake's head hook stores its decision in the static
 * Menderman.shouldDamageAnvil, and the later nextFloat hook in the same call reads it, so the two
 * hooks rely on that order.
 */
package lgbt.greenhouse.menderman.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.llamalad7.mixinextras.sugar.ref.LocalIntRef;

import java.util.OptionalInt;

import lgbt.greenhouse.menderman.Menderman;
import lgbt.greenhouse.menderman.api.MendermanRepairHelper;
import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extends ItemCombinerMenu so that the inherited player field and the super constructor resolve at
 * compile time.
 */
@Mixin(AnvilMenu.class)
public abstract class Mixin_AnvilMenu extends ItemCombinerMenu {
	/**
	 * Count of right-slot items the take will consume; the requirements hook overwrites it, and
	 * the cost hook reads a positive value as a repair.
	 */
	@Shadow
	private int repairItemCountCost;
	/**
	 * Vanilla's own rename-only flag from createResult, read when the result is taken.
	 */
	@Shadow
	private boolean onlyRenaming;
	/**
	 * The level cost shown and charged; mayPickup treats 0 as a free result.
	 */
	@Shadow
	@Final
	private DataSlot cost;

	/**
	 * Present only to satisfy the compiler for the superclass; mixin constructors are not merged
	 * into AnvilMenu.
	 */
	protected Mixin_AnvilMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(menuType, containerId, inventory, access);
	}

	/**
	 * Items with repair requirements use and restore what the requirements give, one level a material.
	 */
	@Inject(
			method = "createResult",
			at = @At(value = "FIELD", target = "Lnet/minecraft/world/inventory/AnvilMenu;repairItemCountCost:I", opcode = Opcodes.PUTFIELD, ordinal = 1, shift = At.Shift.AFTER)
	)
	private void menderman$repairByRequirements(CallbackInfo ci, @Local(ordinal = 0) ItemStack input, @Local(ordinal = 1) ItemStack result, @Local(ordinal = 2) ItemStack material, @Local(ordinal = 0) LocalIntRef costSum) {
		// Empty for a stack without the component, and then vanilla's repair result stays.
		OptionalInt repairAmount = MendermanRepairHelper.getRepairRequirementsRepairAmount(input, material);
		if (repairAmount.isPresent()) {
			// Runs just after vanilla stores its own count, so this value replaces it; a diamond
			// chestplate at 264 damage with 5 diamonds uses 2, as the tests expect.
			this.repairItemCountCost = MendermanRepairHelper.getRepairItemCount(input, material);
			// For that chestplate and one diamond the helper gives 176, so the damage becomes 264
			// - 176 = 88.
			result.setDamageValue(input.getDamageValue() - repairAmount.getAsInt());
			// The running level cost restarts at the material count, before the cost hook below
			// applies the rules.
			costSum.set(this.repairItemCountCost);
		}
	}

	/**
	 * Combining an item that has repair requirements leaves the damage of their combine amount.
	 */
	@ModifyArg(
			method = "createResult",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;setDamageValue(I)V", ordinal = 1)
	)
	private int menderman$combineByRequirements(int original, @Local(ordinal = 0) ItemStack input, @Local(ordinal = 2) ItemStack other) {
		// Stacks without the component keep the damage vanilla computed.
		return input.has(MendermanDataComponents.REPAIR_REQUIREMENTS.get()) ? MendermanRepairHelper.getRepairRequirementsCombineAmount(input, other) : original;
	}

	/**
	 * Flags the rename-only case for the platform mixin. A repair or rename whose rule is off is free,
	 * and without compounding repair cost the prior-work penalty is left out.
	 */
	@ModifyExpressionValue(
			method = "createResult",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;clamp(JJJ)J")
	)
	private long menderman$applyCostGamerules(long original, @Local(ordinal = 0) int costSum, @Local(ordinal = 1) int namingCost, @Share(namespace = "menderman", value = "renameOnly") LocalBooleanRef renameOnlyRef) {
		// Only the name paid: a plain rename has namingCost 1 and costSum 1, so the flag is set,
		// while a repair plus rename makes costSum larger than namingCost.
		renameOnlyRef.set(namingCost > 0 && namingCost == costSum);
		// && binds tighter than ||, so either the rename case or the repair case alone makes the
		// result free.
		if (renameOnlyRef.get() && !MendermanGamerules.doesRenameCostExperience(this.player.level())
				|| this.repairItemCountCost > 0 && !MendermanGamerules.doesRepairingCostExperience(this.player.level()))
			return 0;
		// original is costSum plus the prior-work penalty, clamped; with a penalty of 3 and a
		// one-ingot repair it is 4, while costSum alone is 1.
		return MendermanGamerules.compoundingRepairCost(this.player.level()) ? original : costSum;
	}

	/**
	 * Without compounding repair cost the result keeps the prior-work penalty of its inputs.
	 */
	@WrapOperation(
			method = "createResult",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/AnvilMenu;calculateIncreasedRepairCost(I)I")
	)
	private int menderman$keepRepairCost(int repairCost, Operation<Integer> original) {
		// Compounding turns a penalty of 3 into 2 * 3 + 1 = 7; otherwise the result carries 3
		// forward unchanged.
		return MendermanGamerules.compoundingRepairCost(this.player.level()) ? original.call(repairCost) : repairCost;
	}

	/**
	 * A result that the game rules made free can be taken.
	 */
	@ModifyReturnValue(
			method = "mayPickup",
			at = @At("RETURN")
	)
	private boolean menderman$allowFreeResult(boolean original) {
		// Vanilla refuses a cost of 0, so without this the free results above could not be taken.
		return original || this.cost.get() == 0;
	}

	/**
	 * Decided before the inputs are used up.
	 */
	@Inject(
			method = "onTake",
			at = @At("HEAD")
	)
	private void menderman$decideAnvilDamage(Player player, ItemStack stack, CallbackInfo ci) {
		// Reads vanilla's onlyRenaming rather than the shared renameOnly flag; being static, the
		// value stays until the next take overwrites it.
		Menderman.shouldDamageAnvil = !this.onlyRenaming || MendermanGamerules.canRenamingDamageAnvil(player.level());
	}

	/**
	 * A roll of 1 never falls under the anvil's damage chance.
	 */
	@ModifyExpressionValue(
			method = "onTake",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/util/RandomSource;nextFloat()F")
	)
	private float menderman$skipAnvilDamage(float original) {
		// Only the nextFloat calls inside onTake are replaced, and the head hook has already set
		// the flag for this take.
		return Menderman.shouldDamageAnvil ? original : 1.0F;
	}
}
