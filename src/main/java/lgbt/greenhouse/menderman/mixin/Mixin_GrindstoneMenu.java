/*
 * Changes two grindstone calculations, driven by the compoundingRepairCost gamerule and the
 * repair-requirements data component. In removeNonCursesFrom, each ItemStack.set call runs only
 * when the gamerule, read through the menu's level access, allows it. In mergeItems, the first
 * argument of the second Math.max call is replaced by an amount from MendermanRepairHelper
 * whenever either input carries repair requirements.
 */
package lgbt.greenhouse.menderman.mixin;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;

import lgbt.greenhouse.menderman.api.MendermanRepairHelper;
import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(GrindstoneMenu.class)
public abstract class Mixin_GrindstoneMenu extends AbstractContainerMenu {
	@Shadow
	@Final
	private ContainerLevelAccess access;

	protected Mixin_GrindstoneMenu(@Nullable MenuType<?> menuType, int containerId) {
		super(menuType, containerId);
	}

	/**
	 * Wrapping only the set call leaves the rest of removeNonCursesFrom running, so just the
	 * component write is dropped when the condition returns false.
	 */
	@WrapWithCondition(
			method = "removeNonCursesFrom",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;set(Lnet/minecraft/core/component/DataComponentType;Ljava/lang/Object;)Ljava/lang/Object;")
	)
	private <T> boolean menderman$disableIncreasedGrindstoneCost(ItemStack instance, DataComponentType<T> component, T value) {
		// The call runs while the compoundingRepairCost gamerule is on, and also when the access
		// has no level, because orElse then supplies true; it is skipped while the gamerule is off.
		return this.access.evaluate((level, pos) -> MendermanGamerules.compoundingRepairCost(level)).orElse(true);
	}

	@ModifyArg(
			method = "mergeItems",
			at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(II)I", ordinal = 1),
			index = 0
	)
	private int menderman$combineByRequirements(int original, @Local(argsOnly = true, ordinal = 0) ItemStack input, @Local(argsOnly = true, ordinal = 1) ItemStack otherInput, @Local(ordinal = 0) int maxDamage) {
		// The first input wins when it has the component; otherwise the second is chosen even if
		// it lacks it too, which the null check below catches.
		var referenceItem = input.has(MendermanDataComponents.REPAIR_REQUIREMENTS.get()) ? input : otherInput;
		var requirements = referenceItem.get(MendermanDataComponents.REPAIR_REQUIREMENTS.get());
		// Without requirements on either stack the vanilla argument passes through; otherwise the
		// helper gets the reference stack first and the other stack second.
		if (requirements != null)
			return MendermanRepairHelper.getRepairRequirementsCombineAmount(referenceItem, input == referenceItem ? otherInput : input);
		else return original;
	}
}
