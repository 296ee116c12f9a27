// Stand-in for Minecraft's ItemTags: keys of the game's item tags that the mod uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Only these twelve tags; Minecraft's ItemTags holds many more, each bound the same way to the
 * item registry.
 */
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
	public static final TagKey<Item> IRON_TOOL_MATERIALS = bind("iron_tool_materials");
	public static final TagKey<Item> NETHERITE_TOOL_MATERIALS = bind("netherite_tool_materials");
	public static final TagKey<Item> REPAIRS_NETHERITE_ARMOR = bind("repairs_netherite_armor");

	private static TagKey<Item> bind(String path) {
		return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
	}
}
