// Stand-in for Minecraft's DataComponents: the game's component types the mod and the stand-in game use.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;

public class DataComponents {
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
	public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
	public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost", Codec.INT);
	/**
	 * Reads only a plain string as literal text; Minecraft's custom name codec reads full text
	 * components.
	 */
	public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", json -> Codec.STRING.parse(json).map(Component::literal));
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);
	public static final DataComponentType<Repairable> REPAIRABLE = register("repairable", Repairable.CODEC);

	private static <T> DataComponentType<T> register(String path, Codec<T> codec) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, path, DataComponentType.<T>builder().persistent(codec).build());
	}
}
