// Stand-in for Minecraft's ItemEnchantments component: enchantment levels by enchantment id.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * Keyed by Identifier here; Minecraft keys levels by enchantment holder.
 */
public record ItemEnchantments(Map<Identifier, Integer> levels) {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	public static final Codec<ItemEnchantments> CODEC = json -> Codec.unboundedMap(Identifier.CODEC, Codec.INT).parse(json).map(ItemEnchantments::new);

	public boolean isEmpty() {
		return this.levels.isEmpty();
	}
}
