/*
 * Overrides the value passed into the sixth DataSlot.set call of the anvil's createResult, using a
 * rename-only flag shared under the menderman namespace and the item count taken by repair.
 */
package lgbt.greenhouse.menderman.mixin.fabric;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.minecraft.world.inventory.AnvilMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(AnvilMenu.class)
public class Mixin_AnvilMenu {
	@Shadow
	private int repairItemCountCost;

	@ModifyVariable(
			method = "createResult",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/DataSlot;set(I)V", ordinal = 5),
			ordinal = 0
	)
	private int menderman$cancelCostForChecksAfterRenaming(int original, @Local(ordinal = 1) int namingCost, @Share(namespace = "menderman", value = "renameOnly") LocalBooleanRef renameOnlyRef) {
		// Rename-only takes precedence and yields the naming cost; otherwise a positive
		// repairItemCountCost replaces the value. Example: flag false and count 3 gives 3, while
		// flag false and count 0 keeps the original.
		if (renameOnlyRef.get() || repairItemCountCost > 0) return renameOnlyRef.get() ? namingCost : repairItemCountCost;
		return original;
	}
}
