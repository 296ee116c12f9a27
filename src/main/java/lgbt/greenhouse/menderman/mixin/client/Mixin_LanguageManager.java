/*
 * Refreshes MendermanLangHelper after every client language reload. The injection runs at the tail
 * of onResourceManagerReload and hands the helper the reloaded resource manager together with the
 * current language code.
 */
package lgbt.greenhouse.menderman.mixin.client;

import lgbt.greenhouse.menderman.client.MendermanLangHelper;

import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LanguageManager.class)
public class Mixin_LanguageManager {
	@Shadow
	private String currentCode;

	@Inject(
			method = "onResourceManagerReload",
			at = @At("TAIL")
	)
	private void menderman$reloadLangHelper(ResourceManager resourceManager, CallbackInfo ci) {
		MendermanLangHelper.checkForSpecificLangEntry(resourceManager, this.currentCode);
	}
}
