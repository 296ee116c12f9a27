// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

/**
 * No factory or feature flags.
 */
public class MenuType<T extends AbstractContainerMenu> {
	public static final MenuType<AnvilMenu> ANVIL = new MenuType<>();
	public static final MenuType<GrindstoneMenu> GRINDSTONE = new MenuType<>();
}
