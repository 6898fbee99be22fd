package net.solritix.craft;

import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The storage component tiers. Every tier above 1K builds from the predecessor component. Also holds the ingredient
 * checks, which accept tagged items from other mods where a tag exists.
 */
public enum StorageTier {
    /**
     * ordinalIndex must match the declaration position, because previous() indexes values() with
     * it.
     */
    K1(0, "cell_component_1k"),
    K4(1, "cell_component_4k"),
    K16(2, "cell_component_16k"),
    K64(3, "cell_component_64k"),
    K256(4, "cell_component_256k");

    /** AE2 tag for all certus quartz */
    public static final TagKey<Item> CERTUS = TagKey.create(Registries.ITEM,
            ResourceLocation.parse("ae2:all_certus_quartz"));
    /** common tag for redstone dust */
    public static final TagKey<Item> REDSTONE = TagKey.create(Registries.ITEM,
            ResourceLocation.parse("c:dusts/redstone"));
    /** common tag for glowstone dust */
    public static final TagKey<Item> GLOWSTONE = TagKey.create(Registries.ITEM,
            ResourceLocation.parse("c:dusts/glowstone"));
    /** common tag for sky stone dust */
    public static final TagKey<Item> SKY_STONE = TagKey.create(Registries.ITEM,
            ResourceLocation.parse("c:dusts/sky_stone"));

    public static final ResourceLocation LOGIC = ResourceLocation.parse("ae2:logic_processor");
    public static final ResourceLocation CALC = ResourceLocation.parse("ae2:calculation_processor");
    public static final ResourceLocation GLASS = ResourceLocation.parse("ae2:quartz_glass");

    public final int ordinalIndex;
    public final ResourceLocation componentId;

    StorageTier(int ordinalIndex, String path) {
        this.ordinalIndex = ordinalIndex;
        this.componentId = ResourceLocation.fromNamespaceAndPath("ae2", path);
    }

    public static StorageTier byIndex(int index) {
        StorageTier[] values = values();
        // Out-of-range indices fall back to K1 instead of throwing, e.g. -1 or 5 both give K1.
        return (index < 0 || index >= values.length) ? K1 : values[index];
    }

    /** The tier this one builds from ({@code null} for 1K). */
    public StorageTier previous() {
        // One tier down in declaration order, e.g. K64 gives K16.
        return ordinalIndex == 0 ? null : values()[ordinalIndex - 1];
    }

    /** e.g. {@code "64k"} */
    public String label() {
        return name().substring(1).toLowerCase(Locale.ROOT) + "k";
    }

    public static boolean isRedstone(ItemStack stack) {
        return stack.is(REDSTONE) || stack.is(Items.REDSTONE);
    }

    public static boolean isGlowstone(ItemStack stack) {
        return stack.is(GLOWSTONE) || stack.is(Items.GLOWSTONE_DUST);
    }

    public static boolean isCertus(ItemStack stack) {
        // Only the tag is checked, so certus outside that tag does not count.
        return stack.is(CERTUS);
    }

    public static boolean isSkyStone(ItemStack stack) {
        return stack.is(SKY_STONE) || is(stack, ResourceLocation.parse("ae2:sky_stone_dust"));
    }

    public static boolean isLogic(ItemStack stack) {
        return is(stack, LOGIC);
    }

    public static boolean isCalc(ItemStack stack) {
        return is(stack, CALC);
    }

    public static boolean isQuartzGlass(ItemStack stack) {
        return is(stack, GLASS);
    }

    public static boolean is(ItemStack stack, ResourceLocation id) {
        // Compares the built-in registry id only. Tags and components are ignored, and empty
        // stacks never match.
        return !stack.isEmpty() && stack.getItem().builtInRegistryHolder().key().location().equals(id);
    }

    public static boolean isComponent(ItemStack stack, StorageTier tier) {
        return is(stack, tier.componentId);
    }
}
