// Stand-in for Minecraft's ClientLanguage.
package net.minecraft.client.resources.language;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.ResourceManager;

public class ClientLanguage extends Language {
	private ClientLanguage(Map<String, String> storage) {
		super(storage);
	}

	/**
	 * defaultRightToLeft is ignored here, whereas Minecraft's ClientLanguage keeps it and reports
	 * it through isDefaultRightToLeft.
	 */
	public static ClientLanguage loadFrom(ResourceManager manager, List<String> codes, boolean defaultRightToLeft) {
		Map<String, String> storage = new HashMap<>();
		Map<?, List<ResourceManager.Resource>> files = manager.listResourceStacks("lang");
		for (String code : codes) {
			files.forEach((id, stack) -> {
				if (id.toString().endsWith(":lang/" + code + ".json"))
					stack.forEach(resource -> JsonParser.parseString(resource.read()).getAsJsonObject().entrySet().forEach(entry -> storage.put(entry.getKey(), entry.getValue().getAsString())));
			});
		}
		return new ClientLanguage(storage);
	}
}
