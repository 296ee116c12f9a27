/*
 * Holds the mod's id namespace and builds identifiers in it, keeps a mutable anvil-damage flag
 * that starts false, and lazily loads one shared platform helper.
 */
package lgbt.greenhouse.menderman;

import lgbt.greenhouse.menderman.platform.MendermanPlatformHelper;

import net.minecraft.resources.Identifier;

public class Menderman {
    public static final String MOD_ID = "menderman";
    private static MendermanPlatformHelper helper;
    public static boolean shouldDamageAnvil = false;

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public static MendermanPlatformHelper getHelper() {
        // The helper is loaded on the first call and then reused.
        if (helper == null) {
            helper = MendermanPlatformHelper.load();
        }
        return helper;
    }
}
