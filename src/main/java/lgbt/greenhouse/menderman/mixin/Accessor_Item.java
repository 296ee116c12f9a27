/*
 * Exposes a setter for Item's private components field, letting other code replace an item's
 * default data component map.
 */
package lgbt.greenhouse.menderman.mixin;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Item.class)
public interface Accessor_Item {
	@Accessor("components")
	void menderman$setComponents(DataComponentMap components);
}
