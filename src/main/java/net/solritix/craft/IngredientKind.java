package net.solritix.craft;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * One material type of the assembly: a stack matcher (via the {@link StorageTier} checks, so e.g. everything in the
 * {@code #c:dusts/redstone} tag counts as redstone) plus a representative item id.
 */
public enum IngredientKind {
    /**
     * Order matters: countAll assigns each stack to the first kind whose matcher accepts it.
     */
    REDSTONE(StorageTier::isRedstone, ResourceLocation.parse("minecraft:redstone")),
    CERTUS(StorageTier::isCertus, ResourceLocation.parse("ae2:certus_quartz_crystal")),
    LOGIC(StorageTier::isLogic, ResourceLocation.parse("ae2:logic_processor")),
    CALC(StorageTier::isCalc, ResourceLocation.parse("ae2:calculation_processor")),
    QUARTZ_GLASS(StorageTier::isQuartzGlass, ResourceLocation.parse("ae2:quartz_glass")),
    GLOWSTONE(StorageTier::isGlowstone, ResourceLocation.parse("minecraft:glowstone_dust")),
    SKY_STONE(StorageTier::isSkyStone, ResourceLocation.parse("ae2:sky_stone_dust")),
    C1K(s -> StorageTier.isComponent(s, StorageTier.K1), ResourceLocation.parse("ae2:cell_component_1k")),
    C4K(s -> StorageTier.isComponent(s, StorageTier.K4), ResourceLocation.parse("ae2:cell_component_4k")),
    C16K(s -> StorageTier.isComponent(s, StorageTier.K16), ResourceLocation.parse("ae2:cell_component_16k")),
    C64K(s -> StorageTier.isComponent(s, StorageTier.K64), ResourceLocation.parse("ae2:cell_component_64k")),
    C256K(s -> StorageTier.isComponent(s, StorageTier.K256), ResourceLocation.parse("ae2:cell_component_256k"));

    /** Matching stack test. */
    public final Predicate<ItemStack> match;
    /**
     * Used to turn a bill of materials into pattern input stacks.
     */
    public final ResourceLocation itemId;

    IngredientKind(Predicate<ItemStack> match, ResourceLocation itemId) {
        this.match = match;
        this.itemId = itemId;
    }

    /** The ingredient kind of the cell component of {@code tier}. */
    public static IngredientKind ofComponent(StorageTier tier) {
        // Exhaustive over StorageTier. A new tier needs a new component kind here.
        return switch (tier) {
            case K1 -> C1K;
            case K4 -> C4K;
            case K16 -> C16K;
            case K64 -> C64K;
            case K256 -> C256K;
        };
    }
}
