// Stand-in for Minecraft's SmithingRecipeDisplay.
package net.minecraft.world.item.crafting.display;

/**
 * Has no crafting station slot, unlike Minecraft's.
 */
public record SmithingRecipeDisplay(SlotDisplay template, SlotDisplay base, SlotDisplay addition, SlotDisplay result) implements RecipeDisplay {
}
