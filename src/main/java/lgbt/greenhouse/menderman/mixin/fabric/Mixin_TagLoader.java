/*
 * Edits the raw item tag entries before TagLoader builds them, so netherite scrap repairs
 * netherite tools and armor in place of the vanilla netherite ingot entry. Only the loader whose
 * directory is tags/item is touched; the entry lists of the two netherite repair tags are changed
 * in place and the same map is returned.
 */
package lgbt.greenhouse.menderman.mixin.fabric;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagLoader;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(TagLoader.class)
public class Mixin_TagLoader {
	@Shadow
	@Final
	private String directory;

	@ModifyVariable(
			method = "build",
			at = @At("HEAD"),
			argsOnly = true
	)
	private Map<Identifier, List<TagLoader.EntryWithSource>> menderman$repairNetheriteWithScrap(Map<Identifier, List<TagLoader.EntryWithSource>> original) {
		// Each loader keeps one final directory, so this check leaves loaders for other tag types
		// untouched.
		if (this.directory.equals("tags/item")) {
			var netheriteToolMaterials = original.get(ItemTags.NETHERITE_TOOL_MATERIALS.location());
			var repairsNetheriteArmor = original.get(ItemTags.REPAIRS_NETHERITE_ARMOR.location());

			// Scrap is added under its own source string, which keeps it clear of the vanilla-only
			// removal below.
			netheriteToolMaterials.add(
					new TagLoader.EntryWithSource(TagEntry.element(Identifier.withDefaultNamespace("netherite_scrap")), "enchiridion")
			);
			repairsNetheriteArmor.add(
					new TagLoader.EntryWithSource(TagEntry.element(Identifier.withDefaultNamespace("netherite_scrap")), "enchiridion")
			);

			// Matching both source and id drops only the vanilla netherite_ingot contribution; an
			// ingot entry from any other source survives.
			netheriteToolMaterials.removeIf(entry -> entry.source().equals("vanilla") && ((Accessor_TagEntry) entry.entry()).menderman$getId().equals(Identifier.withDefaultNamespace("netherite_ingot")));
			repairsNetheriteArmor.removeIf(entry -> entry.source().equals("vanilla") && ((Accessor_TagEntry) entry.entry()).menderman$getId().equals(Identifier.withDefaultNamespace("netherite_ingot")));
		}
		return original;
	}
}
