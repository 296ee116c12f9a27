/*
 * Keeps en_us loaded on its own and, when another language is selected, that language without
 * fallback, so callers can ask whether a key is translated in the selected language.
 * checkForSpecificLangEntry must run before hasLangEntry gives a meaningful answer.
 */
package lgbt.greenhouse.menderman.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.server.packs.resources.ResourceManager;

public class MendermanLangHelper {
    private static ClientLanguage defaultLang;
    private static ClientLanguage currentLangWithoutDefault;

    public static void checkForSpecificLangEntry(ResourceManager manager, String langCode) {
        if (defaultLang == null) defaultLang = ClientLanguage.loadFrom(manager, List.of("en_us"), false);

        // The check uses the selected language rather than langCode. When en_us is selected the
        // field is null, so hasLangEntry always returns true.
        currentLangWithoutDefault = Minecraft.getInstance().getLanguageManager().getSelected().equals("en_us")
                ? null
                : ClientLanguage.loadFrom(manager, List.of(langCode), false);
    }

    public static boolean hasLangEntry(String key, String originalKey) {
        if (currentLangWithoutDefault != null) {
            // Counts as present if the key exists, or if originalKey translates the same way as in
            // en_us, which includes both falling back to the raw key.
            return currentLangWithoutDefault.has(key) || currentLangWithoutDefault.getOrDefault(originalKey).equals(defaultLang.getOrDefault(originalKey));
        }

        return true;
    }
}
