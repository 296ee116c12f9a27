// Stand-in for Minecraft's Items: the game's items that the mod names, their repair materials and one spear, with real durabilities and repair materials.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;

public class Items {
	public static Item OAK_PLANKS, COBBLESTONE, STICK, STRING, FEATHER, FLINT, CARROT, WARPED_FUNGUS, LEATHER, GOLD_INGOT, COPPER_INGOT, IRON_INGOT,
			DIAMOND, NETHERITE_INGOT, NETHERITE_SCRAP, TURTLE_SCUTE, ARMADILLO_SCUTE, BREEZE_ROD, PRISMARINE_SHARD, PHANTOM_MEMBRANE, WOODEN_SWORD,
			WOODEN_PICKAXE, WOODEN_AXE, WOODEN_SHOVEL, WOODEN_HOE, STONE_SWORD, STONE_PICKAXE, STONE_AXE, STONE_SHOVEL, STONE_HOE, GOLDEN_SWORD,
			GOLDEN_PICKAXE, GOLDEN_AXE, GOLDEN_SHOVEL, GOLDEN_HOE, COPPER_SWORD, COPPER_PICKAXE, COPPER_AXE, COPPER_SHOVEL, COPPER_HOE, IRON_SWORD,
			IRON_PICKAXE, IRON_AXE, IRON_SHOVEL, IRON_HOE, DIAMOND_SWORD, DIAMOND_PICKAXE, DIAMOND_AXE, DIAMOND_SHOVEL, DIAMOND_HOE, NETHERITE_SWORD,
			NETHERITE_PICKAXE, NETHERITE_AXE, NETHERITE_SHOVEL, NETHERITE_HOE, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
			CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS, GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS,
			COPPER_HELMET, COPPER_CHESTPLATE, COPPER_LEGGINGS, COPPER_BOOTS, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, DIAMOND_HELMET,
			DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS, IRON_SPEAR,
			TURTLE_HELMET, WOLF_ARMOR, SHIELD, ELYTRA, MACE, BOW, CROSSBOW, TRIDENT, FISHING_ROD, SHEARS, FLINT_AND_STEEL, BRUSH, CARROT_ON_A_STICK,
			WARPED_FUNGUS_ON_A_STICK;

	static {
		tools("wooden", 59, "wooden_tool_materials");
		tools("stone", 131, "stone_tool_materials");
		tools("golden", 32, "gold_tool_materials");
		tools("copper", 190, "copper_tool_materials");
		tools("iron", 250, "iron_tool_materials");
		tools("diamond", 1561, "diamond_tool_materials");
		tools("netherite", 2031, "netherite_tool_materials");
		armor("leather", 5, "repairs_leather_armor");
		armor("chainmail", 15, "repairs_chain_armor");
		armor("golden", 7, "repairs_gold_armor");
		armor("copper", 11, "repairs_copper_armor");
		armor("iron", 15, "repairs_iron_armor");
		armor("diamond", 33, "repairs_diamond_armor");
		armor("netherite", 37, "repairs_netherite_armor");
		register("iron_spear", 250, tag("iron_tool_materials"));
		register("turtle_helmet", 275, tag("repairs_turtle_helmet"));
		register("wolf_armor", 64, tag("repairs_wolf_armor"));
		register("shield", 336, tag("wooden_tool_materials"));
		register("phantom_membrane", 0, null);
		register("elytra", 432, HolderSet.direct(get("phantom_membrane").builtInRegistryHolder()));
		register("breeze_rod", 0, null);
		register("mace", 500, HolderSet.direct(get("breeze_rod").builtInRegistryHolder()));
		register("bow", 384, null);
		register("crossbow", 465, null);
		register("trident", 250, null);
		register("fishing_rod", 64, null);
		register("shears", 238, null);
		register("flint_and_steel", 64, null);
		register("brush", 64, null);
		register("carrot_on_a_stick", 25, null);
		register("warped_fungus_on_a_stick", 100, null);
		// Every field not registered above is a material without durability.
		try {
			for (Field field : Items.class.getFields()) {
				String path = field.getName().toLowerCase(Locale.ROOT);
				if (BuiltInRegistries.ITEM.get(Identifier.withDefaultNamespace(path)).isEmpty()) register(path, 0, null);
				field.set(null, get(path));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void tools(String tier, int durability, String repairMaterials) {
		for (String tool : List.of("sword", "pickaxe", "axe", "shovel", "hoe")) register(tier + "_" + tool, durability, tag(repairMaterials));
	}

	private static void armor(String tier, int durabilityMultiplier, String repairMaterials) {
		register(tier + "_helmet", 11 * durabilityMultiplier, tag(repairMaterials));
		register(tier + "_chestplate", 16 * durabilityMultiplier, tag(repairMaterials));
		register(tier + "_leggings", 15 * durabilityMultiplier, tag(repairMaterials));
		register(tier + "_boots", 13 * durabilityMultiplier, tag(repairMaterials));
	}

	private static HolderSet<Item> tag(String path) {
		return ((MappedRegistry<Item>) BuiltInRegistries.ITEM).getOrThrow(TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path)));
	}

	private static Item get(String path) {
		return BuiltInRegistries.ITEM.get(Identifier.withDefaultNamespace(path)).orElseThrow().value();
	}

	/**
	 * Only enchantments, repair cost, durability and repair materials are set here; Minecraft's
	 * items carry many more components, such as stack size and item name.
	 */
	private static void register(String path, int durability, HolderSet<Item> repairItems) {
		DataComponentMap.Builder components = DataComponentMap.builder().set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).set(DataComponents.REPAIR_COST, 0);
		if (durability > 0) components.set(DataComponents.MAX_DAMAGE, durability).set(DataComponents.DAMAGE, 0);
		if (repairItems != null) components.set(DataComponents.REPAIRABLE, new Repairable(repairItems));
		Registry.register(BuiltInRegistries.ITEM, path, new Item(components.build()));
	}
}
