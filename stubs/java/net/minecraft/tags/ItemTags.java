// Stand-in for Minecraft's ItemTags: keys of the game's item tags that the mod and the stand-in items use.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemTags {
	public static final TagKey<Item> SWORDS = bind("swords");
	public static final TagKey<Item> PICKAXES = bind("pickaxes");
	public static final TagKey<Item> AXES = bind("axes");
	public static final TagKey<Item> SHOVELS = bind("shovels");
	public static final TagKey<Item> HOES = bind("hoes");
	public static final TagKey<Item> HEAD_ARMOR = bind("head_armor");
	public static final TagKey<Item> CHEST_ARMOR = bind("chest_armor");
	public static final TagKey<Item> LEG_ARMOR = bind("leg_armor");
	public static final TagKey<Item> FOOT_ARMOR = bind("foot_armor");
	public static final TagKey<Item> WOODEN_TOOL_MATERIALS = bind("wooden_tool_materials");
	public static final TagKey<Item> STONE_TOOL_MATERIALS = bind("stone_tool_materials");
	public static final TagKey<Item> GOLD_TOOL_MATERIALS = bind("gold_tool_materials");
	public static final TagKey<Item> COPPER_TOOL_MATERIALS = bind("copper_tool_materials");
	public static final TagKey<Item> IRON_TOOL_MATERIALS = bind("iron_tool_materials");
	public static final TagKey<Item> DIAMOND_TOOL_MATERIALS = bind("diamond_tool_materials");
	public static final TagKey<Item> NETHERITE_TOOL_MATERIALS = bind("netherite_tool_materials");
	public static final TagKey<Item> REPAIRS_LEATHER_ARMOR = bind("repairs_leather_armor");
	public static final TagKey<Item> REPAIRS_CHAIN_ARMOR = bind("repairs_chain_armor");
	public static final TagKey<Item> REPAIRS_GOLD_ARMOR = bind("repairs_gold_armor");
	public static final TagKey<Item> REPAIRS_COPPER_ARMOR = bind("repairs_copper_armor");
	public static final TagKey<Item> REPAIRS_IRON_ARMOR = bind("repairs_iron_armor");
	public static final TagKey<Item> REPAIRS_DIAMOND_ARMOR = bind("repairs_diamond_armor");
	public static final TagKey<Item> REPAIRS_NETHERITE_ARMOR = bind("repairs_netherite_armor");
	public static final TagKey<Item> REPAIRS_TURTLE_HELMET = bind("repairs_turtle_helmet");
	public static final TagKey<Item> REPAIRS_WOLF_ARMOR = bind("repairs_wolf_armor");

	private static TagKey<Item> bind(String path) {
		return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
	}
}
