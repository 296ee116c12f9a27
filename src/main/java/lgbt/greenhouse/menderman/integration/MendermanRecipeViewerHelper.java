package lgbt.greenhouse.menderman.integration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lgbt.greenhouse.menderman.platform.MendermanPlatformHelper;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Repairable;

public class MendermanRecipeViewerHelper {
    /**
     * The mod ids checked by hasRecipeViewer; any one of them being loaded is enough.
     */
    private static final Set<String> RECIPE_VIEWERS_WITH_REPAIR_RECIPES = Set.of("emi", "jei", "roughlyenoughitems");

    /**
     * Checks if any of the recipe mods are loaded.
     *
     * @return whether a recipe viewing mod is loaded.
     */
    public static boolean hasRecipeViewer() {
        return RECIPE_VIEWERS_WITH_REPAIR_RECIPES
                .stream()
                .anyMatch(modId -> MendermanPlatformHelper.getInstance().isModLoaded(modId));
    }

    /**
     * Filled by MendermanDefaultComponents only while a recipe viewer is loaded, mapping each item
     * to the material set it was given by default. Items missing here are never skipped.
     */
    public static final Map<Item, HolderSet<Item>> EXPECTED_REPAIRABLE_VALUES = new LinkedHashMap<>();

    /**
     * Gets a list of repairable items to add to recipe viewers.
     *
     * @return a list of repairables.
     */
    public static List<RepairEntry> getRepairStacks() {
        List<RepairEntry> repairEntries = new ArrayList<>();
        // Walks every registered item; only those carrying a repairable component produce an
        // entry.
        for (Item repairable : BuiltInRegistries.ITEM) {
            if (!repairable.components().has(DataComponents.REPAIRABLE)) continue;

            ItemStack stack = repairable.getDefaultInstance();
            Repairable repairableComponent = repairable.components().get(DataComponents.REPAIRABLE);
            assert repairableComponent != null;

            // Skip items whose repairable component no longer matches the registered default.
            if (EXPECTED_REPAIRABLE_VALUES.containsKey(repairable)
                    && !repairableComponent.items().equals(EXPECTED_REPAIRABLE_VALUES.get(repairable))) {
                continue;
            }

            // Only the default stack of each material is used for display.
            List<ItemStack> repairMaterials = repairableComponent.items().stream()
                    .filter(Holder::isBound)
                    .map(itemHolder -> itemHolder.value().getDefaultInstance())
                    .toList();
            // An entry is added even when no material holder is bound, giving an empty materials
            // list.
            repairEntries.add(new RepairEntry(stack, repairMaterials));
        }
        return repairEntries;
    }

    public record RepairEntry(ItemStack repairable, List<ItemStack> materials) {
    }
}
