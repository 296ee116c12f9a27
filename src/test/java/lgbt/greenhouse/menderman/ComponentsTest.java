/*
 * Checks what loading the mod registers and how the repair_requirements component is built and
 * read. It covers the gamerule, component and payload registrations, a deferred registry whose
 * suppliers read one another, default components from tags, the netherite scrap tag change,
 * fallback requirements derived from recipes while the server runs, the recipe viewer list, and
 * the component codec. Items are registry-wide singletons shared with the other tests. So tests
 * that swap an item's components through Accessor_Item put the originals back in a finally block.
 */
package lgbt.greenhouse.menderman;

import static lgbt.greenhouse.menderman.TestGame.SERVER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.component.RepairRequirements;
import lgbt.greenhouse.menderman.integration.MendermanRecipeViewerHelper;
import lgbt.greenhouse.menderman.item.MendermanDefaultComponents;
import lgbt.greenhouse.menderman.mixin.Accessor_Item;
import lgbt.greenhouse.menderman.registry.MendermanDeferredRegistry;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay.ItemSlotDisplay;
import net.minecraft.world.item.crafting.display.SmithingRecipeDisplay;
import net.minecraft.world.item.enchantment.Repairable;

import org.junit.jupiter.api.Test;

class ComponentsTest {
	private static final HolderSet<Item> IRON = TestGame.IRON;

	private static Optional<Integer> fallback(Item item) {
		RepairRequirements requirements = item.components().get(MendermanDataComponents.REPAIR_REQUIREMENTS.get());
		// Three outcomes: null when the item has no component, an empty Optional when it has no
		// fallback, or the fallback count.
		return requirements == null ? null : requirements.fallback();
	}

	private static boolean repairs(Item item, Item material) {
		// Goes through the item's default stack, so it sees the item's current components,
		// including swapped ones.
		return item.getDefaultInstance().isValidRepairItem(new ItemStack(material));
	}

	/**
	 * Copies the given components and replaces only REPAIRABLE with the given materials.
	 */
	private static void setRepairable(Item item, DataComponentMap components, HolderSet<Item> materials) {
		((Accessor_Item) item).menderman$setComponents(DataComponentMap.builder().addAll(components).set(DataComponents.REPAIRABLE, new Repairable(materials)).build());
	}

	@Test
	void loadingRegistersRulesComponentAndPayloads() {
		// All four rules are registered with a default of false, the state that
		// TestGame.resetRules restores.
		for (String rule : List.of("compounding_repair_cost", "renaming_can_damage_anvil", "renaming_costs_experience", "repairing_costs_experience"))
			assertEquals(false, BuiltInRegistries.GAME_RULE.get(Menderman.id(rule)).orElseThrow().value().defaultValue());
		assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.get(Menderman.id("repair_requirements")).isPresent());
		assertTrue(PayloadTypeRegistry.playS2C().get(Menderman.id("sync_gamerules")) != null && PayloadTypeRegistry.playS2C().get(Menderman.id("update_gamerule")) != null);
	}

	@Test
	void aValueThatAnotherSupplierReadsRegistersOnce() {
		MendermanDeferredRegistry<Object> registry = MendermanDeferredRegistry.create(new MappedRegistry<>(ResourceKey.createRegistryKey(Menderman.id("test"))));
		List<Supplier<Object>> values = new ArrayList<>();
		int[] made = {0};
		// Registers value1 first and value0 second; each factory reads the list entry holding the
		// other supplier.
		for (int other : List.of(1, 0))
			values.add(registry.register("value" + other, () -> {
				// Only the first factory run reaches into the other supplier, so whichever runs
				// first forces the other to be made early.
				if (made[0]++ == 0) values.get(other).get();
				return new Object();
			}));
		registry.registerContents();
		// Two creations in all: the value made early through the other supplier must not be made
		// again by registerContents.
		assertEquals(2, made[0]);
	}

	@Test
	void defaultComponentsComeFromTheModsTagsAndRequirements() {
		assertTrue(repairs(Items.SHIELD, Items.OAK_PLANKS) && repairs(Items.SHIELD, Items.IRON_INGOT) && repairs(Items.ELYTRA, Items.PHANTOM_MEMBRANE) && repairs(Items.BOW, Items.STRING));
		// The shield's requirements map the iron tag to one item.
		assertEquals(Map.of(IRON, 1), Items.SHIELD.components().get(MendermanDataComponents.REPAIR_REQUIREMENTS.get()).items());
		// Fallback counts for the shield, diamond chestplate and netherite boots, in that order.
		assertEquals(List.of(2, 3, 1), List.of(fallback(Items.SHIELD).get(), fallback(Items.DIAMOND_CHESTPLATE).get(), fallback(Items.NETHERITE_BOOTS).get()));
	}

	@Test
	void netheriteScrapReplacesTheGamesIngotOnly() {
		assertTrue(repairs(Items.NETHERITE_SWORD, Items.NETHERITE_SCRAP) && repairs(Items.NETHERITE_HELMET, Items.NETHERITE_SCRAP));
		// The ingot no longer repairs netherite gear, only the scrap does.
		assertFalse(repairs(Items.NETHERITE_SWORD, Items.NETHERITE_INGOT) || repairs(Items.NETHERITE_HELMET, Items.NETHERITE_INGOT));
		Identifier ingot = Identifier.withDefaultNamespace("netherite_ingot");
		var modEntries = new ArrayList<>(List.of(new TagLoader.EntryWithSource(TagEntry.element(ingot), "other_mod")));
		var built = new TagLoader<Identifier>(Optional::of, "tags/item").build(Map.of(ItemTags.NETHERITE_TOOL_MATERIALS.location(), modEntries, ItemTags.REPAIRS_NETHERITE_ARMOR.location(), new ArrayList<>()));
		// An ingot entry added by another source survives the tag build, with scrap appended after
		// it; only the game's own entry is replaced.
		assertEquals(List.of(ingot, Identifier.withDefaultNamespace("netherite_scrap")), built.get(ItemTags.NETHERITE_TOOL_MATERIALS.location()));
	}

	@Test
	void fallbackRequirementsExistOnlyWhileTheServerRuns() {
		assertEquals(Optional.of(2), fallback(Items.IRON_SPEAR));
		SERVER.stop();
		// Stopping the server removes the fallback, so the item reads as having no component.
		assertNull(fallback(Items.IRON_SPEAR));
		SERVER.start();
		assertEquals(Optional.of(2), fallback(Items.IRON_SPEAR));
	}

	@Test
	void fallbackFollowsToolArmorAndRecipeRules() {
		// Each plate is repairable with iron and has no other components; uncrafted_plate gets no
		// recipe.
		Item shaped = plate("shaped_plate"), shapeless = plate("shapeless_plate"), smithed = plate("smithed_plate"), uncrafted = plate("uncrafted_plate");
		var ingot = new ItemSlotDisplay(Items.IRON_INGOT);
		var stick = new ItemSlotDisplay(Items.STICK);
		recipe(new ShapedCraftingRecipeDisplay(3, 3, List.of(ingot, ingot, ingot, ingot, stick, stick, stick), new ItemSlotDisplay(shaped)));
		recipe(new ShapelessCraftingRecipeDisplay(List.of(ingot, ingot, ingot, ingot, ingot, ingot, ingot), new ItemSlotDisplay(shapeless)));
		recipe(new SmithingRecipeDisplay(stick, ingot, ingot, new ItemSlotDisplay(smithed)));
		DataComponentMap sword = Items.IRON_SWORD.components(), leggings = Items.IRON_LEGGINGS.components();
		for (Item item : List.of(Items.IRON_SWORD, Items.IRON_LEGGINGS))
			((Accessor_Item) item).menderman$setComponents(DataComponentMap.builder().addAll(item.components()).set(MendermanDataComponents.REPAIR_REQUIREMENTS.get(), null).build());
		try {
			MendermanDefaultComponents.createFallbackRepairRequirements(SERVER.overworld());
			// Expected fallbacks for the sword, leggings, shaped (4 ingots), shapeless (7 ingots)
			// and smithed plates; the exact counts come from the helper.
			assertEquals(List.of(1, 3, 2, 3, 1), List.of(Items.IRON_SWORD, Items.IRON_LEGGINGS, shaped, shapeless, smithed).stream().map(item -> fallback(item).get()).toList());
			// Without a recipe there is no fallback at all.
			assertNull(fallback(uncrafted));
		} finally {
			// Clears the fallbacks computed above, puts back the two items' components and
			// recomputes, so later tests see the usual state.
			MendermanDefaultComponents.resetFallbackRepairRequirements();
			((Accessor_Item) Items.IRON_SWORD).menderman$setComponents(sword);
			((Accessor_Item) Items.IRON_LEGGINGS).menderman$setComponents(leggings);
			MendermanDefaultComponents.createFallbackRepairRequirements(SERVER.overworld());
		}
	}

	private static Item plate(String path) {
		Item plate = Registry.register(BuiltInRegistries.ITEM, path, new Item(DataComponentMap.EMPTY));
		setRepairable(plate, DataComponentMap.EMPTY, IRON);
		return plate;
	}

	private static void recipe(RecipeDisplay display) {
		// Adds a holder whose only display is the given one, so the fallback pass finds the
		// recipe.
		SERVER.getRecipeManager().getRecipes().add(new RecipeHolder<>(Identifier.withDefaultNamespace("test"), () -> List.of(display)));
	}

	@Test
	void recipeViewerListLeavesOutChangedRepairables() {
		var shield = MendermanRecipeViewerHelper.getRepairStacks().stream().filter(entry -> entry.repairable().is(Items.SHIELD)).findFirst().orElseThrow();
		// Materials are listed in the order of the shield's repair sources, planks before iron.
		assertEquals(List.of(Items.OAK_PLANKS, Items.IRON_INGOT), shield.materials().stream().map(ItemStack::getItem).toList());
		DataComponentMap bow = Items.BOW.components();
		// Bow repairable with sticks instead of its default material.
		setRepairable(Items.BOW, bow, HolderSet.direct(Items.STICK.builtInRegistryHolder()));
		try {
			// A repairable that differs from the default is dropped from the viewer list.
			assertTrue(MendermanRecipeViewerHelper.getRepairStacks().stream().noneMatch(entry -> entry.repairable().is(Items.BOW)));
		} finally {
			((Accessor_Item) Items.BOW).menderman$setComponents(bow);
		}
	}

	@Test
	void requirementsDataDecodesObjectsAndIntegersAndRefusesEmptyOnes() {
		var codec = MendermanDataComponents.REPAIR_REQUIREMENTS.get().codec();
		// Object form: a map from an item tag to a count, plus an optional fallback.
		RepairRequirements object = codec.parse(JsonParser.parseString("{\"items\": {\"#minecraft:iron_tool_materials\": 2}, \"fallback\": 4}")).getOrThrow();
		assertEquals(new RepairRequirements(Map.of(IRON, 2), Optional.of(4)), object);
		// A bare integer decodes the same as the one-argument constructor.
		assertEquals(new RepairRequirements(3), codec.parse(JsonParser.parseString("3")).getOrThrow());
		// An empty items map is rejected with the component's own message.
		assertTrue(codec.parse(JsonParser.parseString("{\"items\": {}}")).errorMessage().orElseThrow().contains("Item repair requirements must have at least one value."));
		// An empty object matches neither the object form nor the integer form.
		assertFalse(codec.parse(JsonParser.parseString("{}")).isSuccess());
	}
}
