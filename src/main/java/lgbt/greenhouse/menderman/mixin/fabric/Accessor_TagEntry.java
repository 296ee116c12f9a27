/*
 * Exposes the private id of a TagEntry, which the tag loader mixin uses to match entries by
 * identifier.
 */
package lgbt.greenhouse.menderman.mixin.fabric;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TagEntry.class)
public interface Accessor_TagEntry {
	@Accessor("id")
	Identifier menderman$getId();
}
