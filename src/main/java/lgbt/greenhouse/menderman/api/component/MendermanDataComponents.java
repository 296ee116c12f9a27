/*
 * Queues this mod's data component types on a deferred registry backed by the built-in data
 * component type registry; they are registered when DEFERRED.registerContents runs.
 */
package lgbt.greenhouse.menderman.api.component;

import lgbt.greenhouse.menderman.registry.MendermanDeferredRegistry;
import lgbt.greenhouse.menderman.registry.MendermanDeferredValue;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public class MendermanDataComponents {
    public static final MendermanDeferredRegistry<DataComponentType<?>> DEFERRED = MendermanDeferredRegistry.create(BuiltInRegistries.DATA_COMPONENT_TYPE);

    /**
     * Named repair_requirements in the mod namespace, persistent through RepairRequirements.CODEC
     * so it is saved with the stack, with encoding cached.
     */
    public static final MendermanDeferredValue<DataComponentType<?>, DataComponentType<RepairRequirements>> REPAIR_REQUIREMENTS = DEFERRED.register("repair_requirements", () -> DataComponentType.<RepairRequirements>builder().persistent(RepairRequirements.CODEC).cacheEncoding().build());

}
