/*
 * Declares four boolean game rules in a deferred registry backed by the built-in game rule
 * registry, and exposes read accessors that delegate to MendermanGamerulesInternal. Each rule is
 * registered through createBoolean when the class initializes. Each is placed in the MISC
 * category, defaults to false and needs no feature flags. The accessors read the server level's
 * game rules when given a server level, and otherwise read a client-side cache.
 */
package lgbt.greenhouse.menderman.api.gamerule;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.serialization.Codec;

import lgbt.greenhouse.menderman.gamerule.MendermanGamerulesInternal;
import lgbt.greenhouse.menderman.registry.MendermanDeferredRegistry;
import lgbt.greenhouse.menderman.registry.MendermanDeferredValue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRuleTypeVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MendermanGamerules {

    /**
     * Shared registry that every rule below is added to; the deferred values it returns give both
     * the built rule and its registry key.
     */
    public static final MendermanDeferredRegistry<GameRule<?>> DEFERRED = MendermanDeferredRegistry.create(BuiltInRegistries.GAME_RULE);

    public static final MendermanDeferredValue<GameRule<?>, GameRule<@NotNull Boolean>> COMPOUNDING_REPAIR_COST = createBoolean("compounding_repair_cost");
    public static final MendermanDeferredValue<GameRule<?>, GameRule<@NotNull Boolean>> RENAMING_CAN_DAMAGE_ANVIL = createBoolean("renaming_can_damage_anvil");
    public static final MendermanDeferredValue<GameRule<?>, GameRule<@NotNull Boolean>> RENAMING_COSTS_EXPERIENCE = createBoolean("renaming_costs_experience");
    public static final MendermanDeferredValue<GameRule<?>, GameRule<@NotNull Boolean>> REPAIRING_COSTS_EXPERIENCE = createBoolean("repairing_costs_experience");

    /**
     * @param level a supplied level; it is optional <br />
     *              if it is not a server level (including level == null), the client-side list of synced {@link GameRule GameRules} is used
     * @return the value of the compounding repair cost game rule
     */
    public static boolean compoundingRepairCost(@Nullable Level level) {
        return MendermanGamerulesInternal.compoundingRepairCost(level);
    }

    /**
     * This and the two accessors below follow the same rule as the documented one: a server level
     * reads its own game rules, while anything else, null included, reads the synced client copy.
     */
    public static boolean canRenamingDamageAnvil(@Nullable Level level) {
        return MendermanGamerulesInternal.canRenamingDamageAnvil(level);
    }

    public static boolean doesRenameCostExperience(@Nullable Level level) {
        return MendermanGamerulesInternal.doesRenameCostExperience(level);
    }

    public static boolean doesRepairingCostExperience(@Nullable Level level) {
        return MendermanGamerulesInternal.doesRepairingCostExperience(level);
    }

    /**
     * The rule is built by a supplier handed to the deferred registry, and the path becomes the
     * key that the internal class later uses as the sync identifier.
     */
    private static MendermanDeferredValue<GameRule<?>, GameRule<@NotNull Boolean>> createBoolean(@NotNull String path) {
        // The function bool ? 1 : 0 maps the rule's value to an int, so true gives 1 and false
        // gives 0; the false that follows it is the default value.
        return DEFERRED.register(path, () -> new GameRule<>(GameRuleCategory.MISC, GameRuleType.BOOL, BoolArgumentType.bool(), GameRuleTypeVisitor::visitBoolean, Codec.BOOL, bool -> bool ? 1 : 0, false, FeatureFlagSet.of()));
    }
}
