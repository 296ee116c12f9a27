/*
 * Builds the default repair data for items: repairable material sets taken from item tags, and
 * repair requirement counts, both returned as ordered maps for callers to apply. For repairable
 * items that still lack a requirement, createFallbackRepairRequirements derives a count from the
 * item's tags or, failing that, from recipes that produce it. It writes that count straight into
 * the item's component map and records the item. resetFallbackRepairRequirements undoes exactly
 * those recorded writes. The fallback pass skips items that already carry requirements, so the
 * defaults must be applied before it runs.
 */
package lgbt.greenhouse.menderman.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Consumer;

import lgbt.greenhouse.menderman.MendermanCompatibilityKeys;
import lgbt.greenhouse.menderman.MendermanTags;
import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.component.RepairRequirements;
import lgbt.greenhouse.menderman.integration.MendermanRecipeViewerHelper;
import lgbt.greenhouse.menderman.mixin.Accessor_Item;
import lgbt.greenhouse.menderman.mixin.Invoker_MappedRegistry;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;
import net.minecraft.world.item.crafting.display.SmithingRecipeDisplay;
import net.minecraft.world.item.enchantment.Repairable;

/**
 * This handles most everything around setting default {@code repairable} components and
 * generating a default {@code repair_requirements} components.
 */
public class MendermanDefaultComponents {
    /**
     * Items that received a fallback requirement, in the order they were given one; reset walks
     * this list so that requirements coming from the default maps are never touched.
     */
    private static final List<Item> FALLBACK_REPAIR_REQUIREMENTS = new ArrayList<>();

    /**
     * Gets a data map of the default repairable components for items.
     *
     * @return a map of items to their default repairable component.
     */
    public static Map<Item, Repairable> getDefaultRepairables() {
        // A fresh LinkedHashMap on every call, so callers iterate items in the order listed below.
        Map<Item, Repairable> map = new LinkedHashMap<>();
        // tools
        modifyRepairable(map, Items.SHIELD, getItemTag(MendermanTags.ItemTags.SHIELD_MATERIALS));
        modifyRepairable(map, Items.BOW, getItemTag(MendermanTags.ItemTags.BOW_MATERIALS));
        modifyRepairable(map, Items.CROSSBOW, getItemTag(MendermanTags.ItemTags.CROSSBOW_MATERIALS));
        modifyRepairable(map, Items.TRIDENT, getItemTag(MendermanTags.ItemTags.TRIDENT_MATERIALS));
        modifyRepairable(map, Items.MACE, getItemTag(MendermanTags.ItemTags.MACE_MATERIALS));
        modifyRepairable(map, Items.FISHING_ROD, getItemTag(MendermanTags.ItemTags.FISHING_ROD_MATERIALS));
        modifyRepairable(map, Items.SHEARS, getItemTag(MendermanTags.ItemTags.SHEARS_MATERIALS));
        modifyRepairable(map, Items.FLINT_AND_STEEL, getItemTag(MendermanTags.ItemTags.FLINT_AND_STEEL_MATERIALS));
        modifyRepairable(map, Items.BRUSH, getItemTag(MendermanTags.ItemTags.BRUSH_MATERIALS));
        // armor
        modifyRepairable(map, Items.ELYTRA, getItemTag(MendermanTags.ItemTags.ELYTRA_MATERIALS));
        modifyRepairable(map, Items.TURTLE_HELMET, getItemTag(MendermanTags.ItemTags.TURTLE_HELMET_MATERIALS));
        modifyRepairable(map, Items.WOLF_ARMOR, getItemTag(MendermanTags.ItemTags.WOLF_ARMOR_MATERIALS));
        // misc
        modifyRepairable(map, Items.CARROT_ON_A_STICK, getItemTag(MendermanTags.ItemTags.CARROT_ON_A_STICK_MATERIALS));
        modifyRepairable(map, Items.WARPED_FUNGUS_ON_A_STICK, getItemTag(MendermanTags.ItemTags.WARPED_FUNGUS_ON_A_STICK_MATERIALS));
        return map;
    }

    /**
     * Looks up the item registry's holder set for the tag through the mixin invoker, which gets it
     * or creates it. The returned set is the one stored in the Repairable and in the recipe
     * viewer's expected map, so later equality checks compare against the same value.
     */
    private static HolderSet<Item> getItemTag(TagKey<Item> tagKey) {
        return ((Invoker_MappedRegistry) BuiltInRegistries.ITEM).menderman$invokeGetOrCreateTagForRegistration(tagKey);
    }

    /**
     * Putting an item twice replaces its earlier Repairable. The expected-value entry is recorded
     * only when emi, jei or roughlyenoughitems is loaded;
     * MendermanRecipeViewerHelper.getRepairStacks then leaves out any item whose live repairable
     * set no longer equals this one.
     */
    private static void modifyRepairable(Map<Item, Repairable> map, Item item, HolderSet<Item> repairItems) {
        map.put(item, new Repairable(repairItems));
        if (MendermanRecipeViewerHelper.hasRecipeViewer())
            MendermanRecipeViewerHelper.EXPECTED_REPAIRABLE_VALUES.put(item, repairItems);
    }

    /**
     * Gets a data map of the default repair requirements components for items.
     *
     * @return a map of items to their default repair requirements component.
     */
    public static Map<Item, RepairRequirements> getDefaultRepairRequirements() {
        // Uses the same ordered, per-call map as getDefaultRepairables; a later put for the same
        // item replaces the earlier entry.
        Map<Item, RepairRequirements> map = new LinkedHashMap<>();

        // tools
        constantRepairRequirement(map, Items.WOODEN_SWORD, 1);
        // Every tier of sword, pickaxe, axe, shovel and hoe takes a flat count of 1.
        constantRepairRequirement(map, Items.WOODEN_PICKAXE, 1);
        constantRepairRequirement(map, Items.WOODEN_AXE, 1);
        constantRepairRequirement(map, Items.WOODEN_SHOVEL, 1);
        constantRepairRequirement(map, Items.WOODEN_HOE, 1);
        constantRepairRequirement(map, Items.STONE_SWORD, 1);
        constantRepairRequirement(map, Items.STONE_PICKAXE, 1);
        constantRepairRequirement(map, Items.STONE_AXE, 1);
        constantRepairRequirement(map, Items.STONE_SHOVEL, 1);
        constantRepairRequirement(map, Items.STONE_HOE, 1);
        constantRepairRequirement(map, Items.GOLDEN_SWORD, 1);
        constantRepairRequirement(map, Items.GOLDEN_PICKAXE, 1);
        constantRepairRequirement(map, Items.GOLDEN_AXE, 1);
        constantRepairRequirement(map, Items.GOLDEN_SHOVEL, 1);
        constantRepairRequirement(map, Items.GOLDEN_HOE, 1);
        constantRepairRequirement(map, Items.COPPER_SWORD, 1);
        constantRepairRequirement(map, Items.COPPER_PICKAXE, 1);
        constantRepairRequirement(map, Items.COPPER_AXE, 1);
        constantRepairRequirement(map, Items.COPPER_SHOVEL, 1);
        constantRepairRequirement(map, Items.COPPER_HOE, 1);
        constantRepairRequirement(map, Items.IRON_SWORD, 1);
        constantRepairRequirement(map, Items.IRON_PICKAXE, 1);
        constantRepairRequirement(map, Items.IRON_AXE, 1);
        constantRepairRequirement(map, Items.IRON_SHOVEL, 1);
        constantRepairRequirement(map, Items.IRON_HOE, 1);
        constantRepairRequirement(map, Items.DIAMOND_SWORD, 1);
        constantRepairRequirement(map, Items.DIAMOND_PICKAXE, 1);
        constantRepairRequirement(map, Items.DIAMOND_AXE, 1);
        constantRepairRequirement(map, Items.DIAMOND_SHOVEL, 1);
        constantRepairRequirement(map, Items.DIAMOND_HOE, 1);
        constantRepairRequirement(map, Items.NETHERITE_SWORD, 1);
        constantRepairRequirement(map, Items.NETHERITE_PICKAXE, 1);
        constantRepairRequirement(map, Items.NETHERITE_AXE, 1);
        constantRepairRequirement(map, Items.NETHERITE_SHOVEL, 1);
        constantRepairRequirement(map, Items.NETHERITE_HOE, 1);

        // armor
        armorRepairRequirement(map, Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS);
        armorRepairRequirement(map, Items.GOLDEN_HELMET, Items.GOLDEN_CHESTPLATE, Items.GOLDEN_LEGGINGS, Items.GOLDEN_BOOTS);
        armorRepairRequirement(map, Items.COPPER_HELMET, Items.COPPER_CHESTPLATE, Items.COPPER_LEGGINGS, Items.COPPER_BOOTS);
        armorRepairRequirement(map, Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS);
        armorRepairRequirement(map, Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS);
        // Chainmail and netherite armor use a flat 1 per piece instead of the 2/3/3/2 armor
        // pattern.
        constantRepairRequirement(map, Items.CHAINMAIL_HELMET, 1);
        constantRepairRequirement(map, Items.CHAINMAIL_CHESTPLATE, 1);
        constantRepairRequirement(map, Items.CHAINMAIL_LEGGINGS, 1);
        constantRepairRequirement(map, Items.CHAINMAIL_BOOTS, 1);
        constantRepairRequirement(map, Items.NETHERITE_HELMET, 1);
        constantRepairRequirement(map, Items.NETHERITE_CHESTPLATE, 1);
        constantRepairRequirement(map, Items.NETHERITE_LEGGINGS, 1);
        constantRepairRequirement(map, Items.NETHERITE_BOOTS, 1);

        // tools -- but non-tool-based representations
        map.put(
                Items.SHIELD,
                new RepairRequirements(Map.of(getItemTag(ItemTags.IRON_TOOL_MATERIALS), 1), Optional.of(2))
        );
        // The shield entry above uses the two-argument constructor: iron tool materials mapped to
        // 1, plus Optional.of(2). The bow, crossbow, trident and mace that follow take a plain
        // count of 2.
        constantRepairRequirement(map, Items.BOW, 2);
        constantRepairRequirement(map, Items.CROSSBOW, 2);
        constantRepairRequirement(map, Items.TRIDENT, 2);
        constantRepairRequirement(map, Items.MACE, 2);
        constantRepairRequirement(map, Items.FISHING_ROD, 1);
        constantRepairRequirement(map, Items.SHEARS, 1);
        constantRepairRequirement(map, Items.FLINT_AND_STEEL, 1);
        constantRepairRequirement(map, Items.BRUSH, 1);

        // armor -- but an unusual item
        map.put(
                Items.ELYTRA,
                new RepairRequirements(Map.of(HolderSet.direct(Items.PHANTOM_MEMBRANE.builtInRegistryHolder()), 1), Optional.of(3))
        );
        // The elytra entry above also uses the two-argument form: only phantom membrane, as a
        // direct holder set, with Optional.of(3).
        constantRepairRequirement(map, Items.TURTLE_HELMET, 1);
        constantRepairRequirement(map, Items.WOLF_ARMOR, 2);

        // misc
        constantRepairRequirement(map, Items.CARROT_ON_A_STICK, 1);
        constantRepairRequirement(map, Items.WARPED_FUNGUS_ON_A_STICK, 1);

        return map;
    }

    /**
     * Gives one armor set the 2/3/3/2 pattern, for example leather helmet 2, chestplate 3,
     * leggings 3 and boots 2.
     */
    private static void armorRepairRequirement(Map<Item, RepairRequirements> map, Item helmet, Item chestplate, Item leggings, Item boots) {
        constantRepairRequirement(map, helmet, 2);
        constantRepairRequirement(map, chestplate, 3);
        constantRepairRequirement(map, leggings, 3);
        constantRepairRequirement(map, boots, 2);
    }

    /**
     * Wraps a single count in the one-argument RepairRequirements constructor; the other shapes go
     * through map.put directly.
     */
    private static void constantRepairRequirement(Map<Item, RepairRequirements> map, Item item, int count) {
        map.put(item, new RepairRequirements(count));
    }

    /**
     * Creates new fallback repair costs for items that do not have provided repair costs.
     *
     * @param level the level this was invoked with.
     */
    public static void createFallbackRepairRequirements(ServerLevel level) {
        // Walks every registered item, so this must run after item registration and after the
        // default requirement components have been applied.
        for (Item item : BuiltInRegistries.ITEM) {
            // The default stack is used both for tag tests and for isValidRepairItem in the recipe
            // scan.
            ItemStack defaultInstance = item.getDefaultInstance();
            // Only items that are repairable but have no requirement yet go on; an item given a
            // fallback earlier is skipped here unless reset has removed it first.
            if (!item.components().has(DataComponents.REPAIRABLE) || item.components().has(MendermanDataComponents.REPAIR_REQUIREMENTS.get()))
                continue;

            // implicitly dependent on MendermanDefaultComponents filling the vanilla items first!
            if (defaultInstance.is(ItemTags.SWORDS)
                    || defaultInstance.is(ItemTags.PICKAXES)
                    || defaultInstance.is(ItemTags.AXES)
                    || defaultInstance.is(ItemTags.SHOVELS)
                    || defaultInstance.is(ItemTags.HOES)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.BRUSH_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.IGNITER_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.SHEAR_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.FarmersDelight.KNIVES_TOOLS)
            ) {
                // The tag groups are tested in order, so an item tagged both as a sword and as
                // chest armor gets 1 from this first branch.
                fallbackRepairRequirement(item, 1);
            } else if (defaultInstance.is(ItemTags.HEAD_ARMOR)
                    || defaultInstance.is(ItemTags.FOOT_ARMOR)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.BOW_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.CROSSBOW_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.FISHING_ROD_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.SPEAR_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.SHIELD_TOOLS)
                    || defaultInstance.is(MendermanCompatibilityKeys.ConventionalTags.MACE_TOOLS)
            ) {
                // Head and foot armor, along with bows, crossbows, fishing rods, spears, shields
                // and maces found by conventional tags, take 2.
                fallbackRepairRequirement(item, 2);
            } else if (defaultInstance.is(ItemTags.CHEST_ARMOR) || defaultInstance.is(ItemTags.LEG_ARMOR)) {
                // Chest and leg armor take 3, matching the middle pieces of
                // armorRepairRequirement.
                fallbackRepairRequirement(item, 3);
            } else {
                // Find the highest valued and most sensible recipe, else just skip over it...
                ContextMap contextMap = SlotDisplayContext.fromLevel(level);
                // Scores every recipe the level knows and keeps the highest positive score. For
                // example, one shapeless recipe scoring 1 and one shaped recipe scoring 2 give 2.
                OptionalInt value = level.recipeAccess().getRecipes()
                        .stream()
                        .mapToInt(recipeHolder -> {
                            // Recipes with no display score -1; without this check, getFirst would
                            // throw on the empty list.
                            if (recipeHolder.value().display().isEmpty())
                                return -1;

                            // Only the first display of each recipe is inspected, and only its
                            // first result stack is compared with the item.
                            RecipeDisplay display = recipeHolder.value().display().getFirst();
                            if (display.result().resolveForFirstStack(contextMap).is(item)) {
                                if (display instanceof ShapedCraftingRecipeDisplay shaped) {
                                    // Counts ingredient slots that accept the item's repair
                                    // material, takes a third rounded up, and never goes below 1.
                                    // Example: 4 matching slots give ceil(1.32) = 2; 0 or 3 slots
                                    // give 1.
                                    return Math.max(1, Mth.ceil(shaped.ingredients().stream().filter(ingredient -> {
                                        // A slot counts when any stack it can resolve to is a
                                        // valid repair item for this item. Six matching slots give
                                        // ceil(1.98) = 2, and nine give ceil(2.97) = 3.
                                        return ingredient.resolveForStacks(contextMap).stream().anyMatch(defaultInstance::isValidRepairItem);
                                    }).toList().size() * 0.33));
                                } else if (display instanceof ShapelessCraftingRecipeDisplay shapeless) {
                                    // Same scoring as the shaped branch, counted over the
                                    // unordered ingredient list.
                                    return Math.max(1, Mth.ceil(shapeless.ingredients().stream().filter(ingredient -> {
                                        return ingredient.resolveForStacks(contextMap).stream().anyMatch(defaultInstance::isValidRepairItem);
                                    }).toList().size() * 0.33));
                                } else if (display instanceof SmithingRecipeDisplay) {
                                    // A smithing recipe that produces the item always scores 1,
                                    // whatever its inputs.
                                    return 1;
                                }
                            }

                            // Recipes for other items, and display types other than these three,
                            // score -1 and are dropped by the filter that follows.
                            return -1;
                        })
                        .filter(count -> count > 0)
                        .max();

                // If no recipe scored above 0, the item gets no requirement and is not recorded
                // for reset.
                value.ifPresent(fullRepairRequirements -> fallbackRepairRequirement(item, fullRepairRequirements));
            }
        }
    }

    /**
     * Every fallback write goes through here, so the list records exactly the items that reset
     * must undo.
     */
    private static void fallbackRepairRequirement(Item item, int count) {
        modifyComponents(item, builder -> builder.set(MendermanDataComponents.REPAIR_REQUIREMENTS.get(), new RepairRequirements(count)));
        FALLBACK_REPAIR_REQUIREMENTS.add(item);
    }

    /**
     * Passes null for the requirement component on each recorded item, then clears the list so a
     * later fallback pass does not record the same item twice.
     */
    public static void resetFallbackRepairRequirements() {
        for (Item item : FALLBACK_REPAIR_REQUIREMENTS) {
            modifyComponents(item, builder -> builder.set(MendermanDataComponents.REPAIR_REQUIREMENTS.get(), null));
        }

        FALLBACK_REPAIR_REQUIREMENTS.clear();
    }

    /**
     * Modifies the component map for an item.
     *
     * @param item     the item to modify components for.
     * @param consumer a consumer that can modify the data component map builder
     */
    private static void modifyComponents(Item item, Consumer<DataComponentMap.Builder> consumer) {
        // Copies all of the item's current components into a new builder, lets the consumer edit
        // it, and swaps the built map onto the item through the mixin accessor, so the item's old
        // map object is never mutated.
        DataComponentMap.Builder builder = DataComponentMap.builder();
        builder.addAll(item.components());
        consumer.accept(builder);
        ((Accessor_Item) item).menderman$setComponents(builder.build());
    }
}
