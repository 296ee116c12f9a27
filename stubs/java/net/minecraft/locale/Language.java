// Stand-in for Minecraft's Language: the translations in use; a key without one shows as itself.
package net.minecraft.locale;

public abstract class Language {
	private static Language instance = new Language() {
		@Override
		public String getOrDefault(String key, String fallback) {
			return fallback;
		}

		@Override
		public boolean has(String key) {
			return false;
		}
	};

	public static Language getInstance() {
		return instance;
	}

	public static void inject(Language language) {
		instance = language;
	}

	public abstract String getOrDefault(String key, String fallback);

	public abstract boolean has(String key);

	public String getOrDefault(String key) {
		return this.getOrDefault(key, key);
	}
}
