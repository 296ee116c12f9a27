/*
 * Holds the client's copy of the mod's four boolean game rules and answers rule lookups for the
 * public API. On the server, syncGamerulesToPlayer reads the player's level game rules into a map
 * and sends it as a sync packet. On the client, init seeds each key with false, packet handlers
 * overwrite entries through setGameruleStorageValue, and resetGameruleStorage sets them back to
 * false. Each lookup reads a server level's game rules directly and falls back to this cache for
 * any other level or null.
 */
package lgbt.greenhouse.menderman.gamerule;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.stream.Collectors;

import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;
import lgbt.greenhouse.menderman.network.SyncGamerulesClientboundPacket;
import lgbt.greenhouse.menderman.platform.MendermanPlatformHelper;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MendermanGamerulesInternal {

    /**
     * Static cache shared by every client-side lookup, keyed by each rule's registry identifier.
     */
    private static @NotNull
    final Object2ObjectArrayMap<Identifier, Boolean> CLIENT_GAMERULE_STORAGE = new Object2ObjectArrayMap<>();

    public static void init() {
        CLIENT_GAMERULE_STORAGE.put(MendermanGamerules.COMPOUNDING_REPAIR_COST.key().identifier(), false);
        CLIENT_GAMERULE_STORAGE.put(MendermanGamerules.RENAMING_CAN_DAMAGE_ANVIL.key().identifier(), false);
        CLIENT_GAMERULE_STORAGE.put(MendermanGamerules.RENAMING_COSTS_EXPERIENCE.key().identifier(), false);
        CLIENT_GAMERULE_STORAGE.put(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE.key().identifier(), false);
    }

    /**
     * Accepts any identifier. An unknown one is added as a new key, and it then survives resets as
     * false.
     */
    public static void setGameruleStorageValue(Identifier id, boolean value) {
        CLIENT_GAMERULE_STORAGE.put(id, value);
    }

    public static void resetGameruleStorage() {
        // Builds a new map with every existing key set to false; for example {a=true, b=false}
        // becomes {a=false, b=false}. Key sets hold distinct keys, so the merge function is not
        // reached.
        var newMap = CLIENT_GAMERULE_STORAGE.keySet().stream().collect(Collectors.toMap(o -> o, o -> false, (aBoolean, aBoolean2) -> false));
        // The replacement map is built before clearing, since clearing first would leave no keys
        // to copy.
        CLIENT_GAMERULE_STORAGE.clear();
        CLIENT_GAMERULE_STORAGE.putAll(newMap);
    }

    public static void syncGamerulesToPlayer(ServerPlayer player) {
        // Values come from the player's current level, so a player in a different level receives
        // that level's rules.
        MendermanPlatformHelper.getInstance().sendPacketToPlayer(player, new SyncGamerulesClientboundPacket(constructStorageMap(player.level().getGameRules())));
    }

    /**
     * A fresh map is built on each call, so the packet never shares the client cache instance.
     */
    private static Object2ObjectArrayMap<Identifier, Boolean> constructStorageMap(GameRules gameRules) {
        var constructedMap = new Object2ObjectArrayMap<Identifier, Boolean>();
        constructedMap.put(MendermanGamerules.COMPOUNDING_REPAIR_COST.key().identifier(), gameRules.get(MendermanGamerules.COMPOUNDING_REPAIR_COST.get()));
        constructedMap.put(MendermanGamerules.RENAMING_CAN_DAMAGE_ANVIL.key().identifier(), gameRules.get(MendermanGamerules.RENAMING_CAN_DAMAGE_ANVIL.get()));
        constructedMap.put(MendermanGamerules.RENAMING_COSTS_EXPERIENCE.key().identifier(), gameRules.get(MendermanGamerules.RENAMING_COSTS_EXPERIENCE.get()));
        constructedMap.put(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE.key().identifier(), gameRules.get(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE.get()));

        return constructedMap;
    }

    public static boolean compoundingRepairCost(@Nullable Level level) {
        // The instanceof test fails for null and for client levels, which then read the cache; a
        // missing key yields false.
        return level instanceof ServerLevel serverLevel ? serverLevel.getGameRules().get(MendermanGamerules.COMPOUNDING_REPAIR_COST.get()) : CLIENT_GAMERULE_STORAGE.getOrDefault(MendermanGamerules.COMPOUNDING_REPAIR_COST.key().identifier(), false);
    }

    public static boolean canRenamingDamageAnvil(@Nullable Level level) {
        return level instanceof ServerLevel serverLevel ? serverLevel.getGameRules().get(MendermanGamerules.RENAMING_CAN_DAMAGE_ANVIL.get()) : CLIENT_GAMERULE_STORAGE.getOrDefault(MendermanGamerules.RENAMING_CAN_DAMAGE_ANVIL.key().identifier(), false);
    }

    public static boolean doesRenameCostExperience(@Nullable Level level) {
        return level instanceof ServerLevel serverLevel ? serverLevel.getGameRules().get(MendermanGamerules.RENAMING_COSTS_EXPERIENCE.get()) : CLIENT_GAMERULE_STORAGE.getOrDefault(MendermanGamerules.RENAMING_COSTS_EXPERIENCE.key().identifier(), false);
    }

    public static boolean doesRepairingCostExperience(@Nullable Level level) {
        return level instanceof ServerLevel serverLevel ? serverLevel.getGameRules().get(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE.get()) : CLIENT_GAMERULE_STORAGE.getOrDefault(MendermanGamerules.REPAIRING_COSTS_EXPERIENCE.key().identifier(), false);
    }
}
