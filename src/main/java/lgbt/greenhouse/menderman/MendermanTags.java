/*
 * Declares item tag keys in this mod's own namespace, one for each kind of equipment. Each
 * identifier is built by Menderman.id, so a path becomes menderman:<path>. The keys are constants
 * that other code can test items against.
 */
package lgbt.greenhouse.menderman;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class MendermanTags {
    /**
     * Creating these keys defines no tag contents; a key matches items only once tag data with
     * that identifier is loaded.
     */
    public static class ItemTags {
        /**
         * For example, id("bow_materials") gives the key menderman:bow_materials.
         */
        public static final TagKey<Item> BOW_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("bow_materials"));
        public static final TagKey<Item> BRUSH_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("brush_materials"));
        public static final TagKey<Item> CARROT_ON_A_STICK_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("carrot_on_a_stick_materials"));
        public static final TagKey<Item> CROSSBOW_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("crossbow_materials"));
        public static final TagKey<Item> ELYTRA_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("elytra_materials"));
        public static final TagKey<Item> FISHING_ROD_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("fishing_rod_materials"));
        public static final TagKey<Item> FLINT_AND_STEEL_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("flint_and_steel_materials"));
        public static final TagKey<Item> MACE_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("mace_materials"));
        public static final TagKey<Item> TRIDENT_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("trident_materials"));
        public static final TagKey<Item> TURTLE_HELMET_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("turtle_helmet_materials"));
        public static final TagKey<Item> SHEARS_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("shears_materials"));
        public static final TagKey<Item> SHIELD_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("shield_materials"));
        public static final TagKey<Item> WARPED_FUNGUS_ON_A_STICK_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("warped_fungus_on_a_stick_materials"));
        public static final TagKey<Item> WOLF_ARMOR_MATERIALS = TagKey.create(Registries.ITEM, Menderman.id("wolf_armor_materials"));
    }
}
