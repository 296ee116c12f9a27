// Stand-in for Minecraft's Language: the translations in use; a key without one shows as itself.
package net.minecraft.locale;

import java.util.Map;

public class Language {
	private static Language instance = new Language(Map.of());
	private final Map<String, String> storage;

	protected Language(Map<String, String> storage) {
		this.storage = storage;
	}

	public static Language getInstance() {
		return instance;
	}

	public static void inject(Language language) {
		instance = language;
	}

	public String getOrDefault(String key, String fallback) {
		return this.storage.getOrDefault(key, fallback);
	}

	public boolean has(String key) {
		return this.storage.containsKey(key);
	}

	public String getOrDefault(String key) {
		return this.getOrDefault(key, key);
	}
}
