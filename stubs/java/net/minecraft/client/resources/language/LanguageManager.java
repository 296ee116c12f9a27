// Stand-in for Minecraft's LanguageManager: the selected language, loaded over English on each reload.
package net.minecraft.client.resources.language;

import java.util.List;

import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.ResourceManager;

public class LanguageManager {
	private String currentCode = "en_us";

	public void onResourceManagerReload(ResourceManager resourceManager) {
		Language.inject(ClientLanguage.loadFrom(resourceManager, this.currentCode.equals("en_us") ? List.of("en_us") : List.of("en_us", this.currentCode), false));
	}

	public void setSelected(String code) {
		this.currentCode = code;
	}

	public String getSelected() {
		return this.currentCode;
	}
}
