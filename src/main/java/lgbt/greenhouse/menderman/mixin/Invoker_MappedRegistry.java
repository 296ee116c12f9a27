/*
 * Lets other code call MappedRegistry's non-public getOrCreateTagForRegistration through a cast to
 * this interface, getting the named holder set for a tag key.
 */
package lgbt.greenhouse.menderman.mixin;

import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.tags.TagKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(MappedRegistry.class)
public interface Invoker_MappedRegistry<T> {
	@Invoker("getOrCreateTagForRegistration")
	HolderSet.Named<T> menderman$invokeGetOrCreateTagForRegistration(TagKey<T> tagKey);
}
