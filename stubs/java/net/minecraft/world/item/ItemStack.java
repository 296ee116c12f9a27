// Stand-in for Minecraft's ItemStack: an item, a count and the stack's own components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Repairable;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
		if (item != null) this.components.putAll(item.components().asMap());
	}

	/**
	 * Gives null for EMPTY here; Minecraft's empty stack gives the air item.
	 */
	public Item getItem() {
		return this.item;
	}

	public Holder<Item> getItemHolder() {
		return this.item.builtInRegistryHolder();
	}

	public boolean isEmpty() {
		return this.item == null || this.count <= 0;
	}

	public int getCount() {
		return this.isEmpty() ? 0 : this.count;
	}

	public void shrink(int amount) {
		this.count -= amount;
	}

	public ItemStack copy() {
		return this.copyWithCount(this.count);
	}

	public ItemStack copyWithCount(int count) {
		if (this.isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(this.item, count);
		copy.components.clear();
		copy.components.putAll(this.components);
		return copy;
	}

	public boolean has(DataComponentType<?> type) {
		return this.components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) this.components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = this.get(type);
		return value == null ? fallback : value;
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		return (T) (value == null ? this.components.remove(type) : this.components.put(type, value));
	}

	public <T> T remove(DataComponentType<? extends T> type) {
		return this.set(type, null);
	}

	public int getDamageValue() {
		return Math.clamp(this.getOrDefault(DataComponents.DAMAGE, 0), 0, this.getMaxDamage());
	}

	public void setDamageValue(int damage) {
		this.set(DataComponents.DAMAGE, Math.clamp(damage, 0, this.getMaxDamage()));
	}

	public int getMaxDamage() {
		return this.getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	/**
	 * There is no unbreakable check here; Minecraft's ItemStack also returns false for stacks with
	 * the unbreakable component.
	 */
	public boolean isDamageableItem() {
		return this.getMaxDamage() > 0 && this.has(DataComponents.DAMAGE);
	}

	public boolean is(Item item) {
		return this.item == item;
	}

	public boolean is(TagKey<Item> tag) {
		return !this.isEmpty() && this.getItemHolder().is(tag);
	}

	public boolean is(HolderSet<Item> set) {
		return !this.isEmpty() && set.contains(this.getItemHolder());
	}

	public boolean isValidRepairItem(ItemStack stack) {
		Repairable repairable = this.get(DataComponents.REPAIRABLE);
		return repairable != null && repairable.isValidRepairItem(stack);
	}

	public Component getHoverName() {
		Component name = this.get(DataComponents.CUSTOM_NAME);
		return name != null ? name : Component.translatable("item." + this.item.toString().replace(':', '.'));
	}

	@Override
	public String toString() {
		return this.isEmpty() ? "empty" : this.count + " " + this.item + " " + this.components;
	}
}
