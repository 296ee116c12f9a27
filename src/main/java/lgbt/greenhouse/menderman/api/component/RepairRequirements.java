/*
 * Holds repair item counts keyed by item sets, plus an optional fallback count, and defines how it
 * is read and written. The full form is an object with an items map and an optional fallback. The
 * short form is a bare integer that becomes a fallback-only value.
 */
package lgbt.greenhouse.menderman.api.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public record RepairRequirements(Map<HolderSet<Item>, Integer> items, Optional<Integer> fallback) {

    /**
     * Map keys are item sets from homogeneousList, given as a tag or a list of items; values are
     * counts.
     */
    private static final Codec<RepairRequirements> DIRECT_CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.unboundedMap(RegistryCodecs.homogeneousList(Registries.ITEM), Codec.INT).fieldOf("items").forGetter(RepairRequirements::items),
            Codec.INT.optionalFieldOf("fallback").forGetter(RepairRequirements::fallback)
    ).apply(inst, RepairRequirements::new));

    /**
     * Decoding tries the object form first, then a bare integer such as 4, which gives an empty
     * map with fallback 4.
     */
    public static final Codec<RepairRequirements> CODEC = Codec.withAlternative(DIRECT_CODEC.validate(requirements -> {
        // An object with an empty items map and no fallback is rejected.
        if (requirements.items.isEmpty() && requirements.fallback.isEmpty()) {
            return DataResult.error(() -> "Item repair requirements must have at least one value.");
        }
        return DataResult.success(requirements);
    }), Codec.INT, RepairRequirements::new);

    public RepairRequirements(int value) {
        this(Collections.emptyMap(), Optional.of(value));
    }

}
