package net.solritix.craft;

import appeng.api.crafting.IPatternDetails;
import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Intermediate-free assembly: the hierarchical storage component craft is
 * turned into a single processing pattern.
 */
public final class StorageRecipes {

    private StorageRecipes() {
    }

    /**
     * The storage tier whose component is {@code output}, or
     * {@code null}.
     */
    public static StorageTier tierOfOutput(AEKey output) {
        if (!(output instanceof AEItemKey itemKey))
            return null;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(itemKey.getItem());
        // Exact registry id match, so only the five component items map to a tier.
        for (StorageTier tier : StorageTier.values())
            if (tier.componentId.equals(id))
                return tier;
        return null;
    }

    /**
     * Full material bill for {@code n} cells of {@code tier}: amounts to extract,
     * grouped by
     * {@link IngredientKind} (recursively expanding predecessor cells).
     */
    public static int[] billOfMaterials(StorageTier tier, int n) {
        int[] need = new int[IngredientKind.values().length];
        addBill(need, tier, n);
        return need;
    }

    /**
     * Unlike plan, this never credits cells already in stock. It always expands down to base
     * materials.
     */
    private static void addBill(int[] need, StorageTier tier, int n) {
        if (n <= 0)
            return;
        switch (tier) {
            case K1 -> {
                need[IngredientKind.REDSTONE.ordinal()] += 4 * n;
                need[IngredientKind.CERTUS.ordinal()] += 4 * n;
                need[IngredientKind.LOGIC.ordinal()] += n;
            }
            case K4 -> {
                need[IngredientKind.REDSTONE.ordinal()] += 3 * n;
                need[IngredientKind.CALC.ordinal()] += n;
                need[IngredientKind.QUARTZ_GLASS.ordinal()] += n;
                // Each tier multiplies the lower-tier count by three. One 64K therefore expands to
                // 9 4K and 27 1K cells.
                addBill(need, StorageTier.K1, 3 * n);
            }
            case K16 -> {
                need[IngredientKind.GLOWSTONE.ordinal()] += 3 * n;
                need[IngredientKind.CALC.ordinal()] += n;
                need[IngredientKind.QUARTZ_GLASS.ordinal()] += n;
                addBill(need, StorageTier.K4, 3 * n);
            }
            case K64 -> {
                need[IngredientKind.GLOWSTONE.ordinal()] += 3 * n;
                need[IngredientKind.CALC.ordinal()] += n;
                need[IngredientKind.QUARTZ_GLASS.ordinal()] += n;
                addBill(need, StorageTier.K16, 3 * n);
            }
            case K256 -> {
                need[IngredientKind.SKY_STONE.ordinal()] += 3 * n;
                need[IngredientKind.CALC.ordinal()] += n;
                need[IngredientKind.QUARTZ_GLASS.ordinal()] += n;
                addBill(need, StorageTier.K64, 3 * n);
            }
        }
    }

    /**
     * All base ingredients of one cell of {@code tier}, with predecessor cells
     * expanded, as individual stacks.
     */
    public static List<GenericStack> flattenedInputs(StorageTier tier) {
        // For one 16K this gives 45 redstone, 36 certus, 9 logic, 4 calc, 4 quartz glass and 3
        // glowstone.
        int[] bill = billOfMaterials(tier, 1);
        List<GenericStack> inputs = new ArrayList<>();
        for (IngredientKind kind : IngredientKind.values()) {
            int amount = bill[kind.ordinal()];
            if (amount <= 0)
                continue;
            Item item = BuiltInRegistries.ITEM.get(kind.itemId);
            // A kind whose item is not registered is left out of the inputs instead of producing
            // an air stack.
            if (item != null && item != Items.AIR)
                inputs.add(new GenericStack(AEItemKey.of(item), amount));
        }
        return inputs;
    }

    /** The resulting cell stack of a pattern. */
    public static GenericStack componentOutput(StorageTier tier) {
        Item item = BuiltInRegistries.ITEM.get(tier.componentId);
        return new GenericStack(AEItemKey.of(item), 1);
    }

    /**
     * The flattened equivalent of {@code original}: an encoded processing pattern
     * with all base ingredients producing one cell component. Returns
     * {@code original} if its output is no storage component or the pattern
     * cannot be built.
     */
    public static IPatternDetails flattenStoragePattern(IPatternDetails original, Level level) {
        StorageTier tier = tierOfOutput(original.getPrimaryOutput().what());
        // Patterns for anything but a storage component, or without a level to decode in, pass
        // through unchanged.
        if (tier == null || level == null)
            return original;
        List<GenericStack> inputs = flattenedInputs(tier);
        if (inputs.isEmpty())
            return original;
        List<GenericStack> outputs = List.of(componentOutput(tier));
        ItemStack encoded = PatternDetailsHelper.encodeProcessingPattern(inputs, outputs);
        IPatternDetails decoded = PatternDetailsHelper.decodePattern(encoded, level);
        // The encoded stack is decoded again to get pattern details. If decoding fails, the
        // original pattern is kept.
        return decoded != null ? decoded : original;
    }
}
