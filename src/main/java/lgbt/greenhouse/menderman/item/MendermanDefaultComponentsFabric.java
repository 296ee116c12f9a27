/*
 * Hands the default component maps to a platform hook: for each entry, the BiConsumer receives the
 * item and a builder edit that sets one component. Each call rebuilds its map; the repairable pass
 * also records recipe viewer expected values when a viewer mod is loaded.
 */
package lgbt.greenhouse.menderman.item;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.component.RepairRequirements;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Repairable;

public class MendermanDefaultComponentsFabric {
    /**
     * Each callback sets DataComponents.REPAIRABLE to that item's Repairable.
     */
    public static void modifyItemRepairMaterials(BiConsumer<Item, Consumer<DataComponentMap.Builder>> consumer) {
        for (Map.Entry<Item, Repairable> entry : MendermanDefaultComponents.getDefaultRepairables().entrySet()) {
            consumer.accept(entry.getKey(), builder -> builder.set(DataComponents.REPAIRABLE, entry.getValue()));
        }
    }

    /**
     * Each callback sets the item's repair requirements component.
     */
    public static void modifyRepairRequirements(BiConsumer<Item, Consumer<DataComponentMap.Builder>> consumer) {
        for (Map.Entry<Item, RepairRequirements> entry : MendermanDefaultComponents.getDefaultRepairRequirements().entrySet()) {
            consumer.accept(entry.getKey(), builder -> builder.set(MendermanDataComponents.REPAIR_REQUIREMENTS.get(), entry.getValue()));
        }
    }
}
