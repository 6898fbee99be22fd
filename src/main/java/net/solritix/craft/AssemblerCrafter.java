package net.solritix.craft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * Automatic, intermediate-free assembly. Ingredients per cell of each tier:
 * <ul>
 *   <li>1K  : 4 redstone + 4 certus + 1 logic processor</li>
 *   <li>4K  : 3 redstone + 1 calculation processor + 1 quartz glass + 3× 1K (recursively)</li>
 *   <li>16K : 3 glowstone + 1 calculation processor + 1 quartz glass + 3× 4K (recursively)</li>
 *   <li>64K : 3 glowstone + 1 calculation processor + 1 quartz glass + 3× 16K (recursively)</li>
 *   <li>256K: 3 sky stone dust + 1 calculation processor + 1 quartz glass + 3× 64K (recursively)</li>
 * </ul>
 * {@link #maxCraftable} computes how many whole cells can be produced with exactly what is present in the input.
 * {@link #craft} extracts the actual inventory items it consumes.
 */
public final class AssemblerCrafter {

    private AssemblerCrafter() {
    }

    public enum Status { OK, MISSING, NO_SPACE, NONE }

    /** @param crafted number of cells inserted into {@code output} */
    public record Result(Status status, int crafted) {
    }

    /**
     * Crafts up to {@code requested} cells of {@code tier} using the present items. The count is limited by the free space in
     * {@code output} and by the scarcest ingredient of the whole recursive chain. The result goes directly into {@code output}.
     */
    public static Result craft(IItemHandler input, IItemHandler output, StorageTier tier, int requested) {
        // A non-positive request is reported as NONE rather than MISSING, so callers can tell
        // "nothing asked" from "nothing possible".
        if (requested <= 0) return new Result(Status.NONE, 0);
        Item cell = BuiltInRegistries.ITEM.get(tier.componentId);
        if (cell == null || cell == Items.AIR) return new Result(Status.MISSING, 0);

        // Space is capped before counting ingredients, so the search never plans more cells than
        // the output could hold.
        int space = spaceFor(output, new ItemStack(cell));
        int want = Math.min(requested, space);
        if (want <= 0) return new Result(Status.NO_SPACE, 0);

        // Counted once; every feasibility probe below works on a clone of this tally, so a failed
        // probe leaves it untouched.
        int[] have = countAll(input);
        int max = maxCraftable(have, tier, want);
        if (max <= 0) return new Result(Status.MISSING, 0);

        // The plan is rebuilt for exactly `max` because maxCraftable only returns a count, not the
        // amounts behind it.
        int[] consume = new int[IngredientKind.values().length];
        // Should now fit at least `max`; compute the exact consume plan.
        if (!plan(have.clone(), consume, tier, max)) {
            // Safety net: should not occur; behave as "not craftable".
            return new Result(Status.MISSING, 0);
        }
        // Items are taken out before the cells are inserted. Each kind is pulled slot by slot
        // until its planned amount is reached.
        extractPlan(input, consume);
        ItemStack made = new ItemStack(cell, max);
        // spaceFor simulated this insert slot by slot, so only a handler that takes less than it
        // simulated leaves a remainder.
        ItemStack remaining = ItemHandlerHelper.insertItem(output, made, false);
        if (!remaining.isEmpty()) {
            // Whatever the output could not take goes back into the input.
            ItemHandlerHelper.insertItem(input, remaining, false);
        }
        // Cells sent back to the input do not count as crafted, e.g. max 5 with 2 returned reports
        // 3.
        return new Result(Status.OK, max - remaining.getCount());
    }

    /**
     * The maximum number of whole {@code tier} cells craftable from {@code have} (recursive), up to {@code cap}. Binary search over the
     * monotone feasibility predicate.
     */
    public static int maxCraftable(int[] have, StorageTier tier, int cap) {
        // Invariant: `lo` is always feasible (0 trivially) and everything above `hi` is not.
        int lo = 0, hi = cap;
        while (lo < hi) {
            // Rounding the midpoint up makes `lo = mid` always move forward, so the loop ends. The
            // unsigned shift keeps the midpoint right even if `lo + hi + 1` passes
            // Integer.MAX_VALUE.
            int mid = (lo + hi + 1) >>> 1;
            // Each probe gets a fresh clone and a throwaway consume array. take() subtracts as it
            // goes and a later step can still fail.
            if (plan(have.clone(), new int[IngredientKind.values().length], tier, mid)) lo = mid;
            else hi = mid - 1;
        }
        return lo;
    }

    /**
     * Carves the ingredients for {@code n} cells of {@code tier} out of {@code pool} (adding the spent amounts to {@code consume}).
     * First uses cells of this tier already present; the missing ones are crafted, recursively from predecessor cells.
     * Returns false if impossible.
     */
    static boolean plan(int[] pool, int[] consume, StorageTier tier, int n) {
        if (n <= 0) return true;
        IngredientKind self = IngredientKind.ofComponent(tier);
        // Cells of this tier already in the pool are used first, so only the shortfall `m` is
        // crafted from parts.
        int useCells = Math.min(pool[self.ordinal()], n);
        if (useCells > 0) {
            pool[self.ordinal()] -= useCells;
            consume[self.ordinal()] += useCells;
        }
        int m = n - useCells;
        if (m <= 0) return true;

        // Ingredients are checked before recursing, so a shortage of a base material fails without
        // expanding the lower tiers.
        return switch (tier) {
            case K1 -> take(pool, consume, IngredientKind.REDSTONE, 4 * m)
                    && take(pool, consume, IngredientKind.CERTUS, 4 * m)
                    && take(pool, consume, IngredientKind.LOGIC, m);
            case K4 -> take(pool, consume, IngredientKind.REDSTONE, 3 * m)
                    && take(pool, consume, IngredientKind.CALC, m)
                    && take(pool, consume, IngredientKind.QUARTZ_GLASS, m)
                    && plan(pool, consume, StorageTier.K1, 3 * m);
            case K16 -> take(pool, consume, IngredientKind.GLOWSTONE, 3 * m)
                    && take(pool, consume, IngredientKind.CALC, m)
                    && take(pool, consume, IngredientKind.QUARTZ_GLASS, m)
                    && plan(pool, consume, StorageTier.K4, 3 * m);
            case K64 -> take(pool, consume, IngredientKind.GLOWSTONE, 3 * m)
                    && take(pool, consume, IngredientKind.CALC, m)
                    && take(pool, consume, IngredientKind.QUARTZ_GLASS, m)
                    && plan(pool, consume, StorageTier.K16, 3 * m);
            case K256 -> take(pool, consume, IngredientKind.SKY_STONE, 3 * m)
                    && take(pool, consume, IngredientKind.CALC, m)
                    && take(pool, consume, IngredientKind.QUARTZ_GLASS, m)
                    && plan(pool, consume, StorageTier.K64, 3 * m);
        };
    }

    private static boolean take(int[] pool, int[] consume, IngredientKind kind, int n) {
        // Either the whole amount is taken or nothing is. Earlier takes in the same plan are not
        // rolled back.
        if (pool[kind.ordinal()] < n) return false;
        pool[kind.ordinal()] -= n;
        consume[kind.ordinal()] += n;
        return true;
    }

    /** Tallies the stocked amounts grouped by {@link IngredientKind}. */
    public static int[] countAll(IItemHandler inv) {
        int[] have = new int[IngredientKind.values().length];
        IngredientKind[] kinds = IngredientKind.values();
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack s = inv.getStackInSlot(i);
            if (s.isEmpty()) continue;
            for (IngredientKind k : kinds) {
                // Each stack counts under only the first matching kind in enum order, even if it
                // also matches a later kind.
                if (k.match.test(s)) {
                    have[k.ordinal()] += s.getCount();
                    break;
                }
            }
        }
        return have;
    }

    private static void extractPlan(IItemHandler inv, int[] consume) {
        IngredientKind[] kinds = IngredientKind.values();
        for (int ki = 0; ki < kinds.length; ki++) {
            int left = consume[ki];
            if (left <= 0) continue;
            IngredientKind k = kinds[ki];
            for (int i = 0; i < inv.getSlots() && left > 0; i++) {
                ItemStack s = inv.getStackInSlot(i);
                if (!k.match.test(s)) continue;
                left -= inv.extractItem(i, left, false).getCount();
            }
        }
    }

    private static int spaceFor(IItemHandler output, ItemStack prototype) {
        int space = 0;
        int cap = prototype.getMaxStackSize();
        for (int i = 0; i < output.getSlots(); i++) {
            // Each slot counts what the handler would take of a full stack of the prototype, so slot
            // limits, slots that reject it and stacks of other items are respected.
            space += cap - output.insertItem(i, prototype.copyWithCount(cap), true).getCount();
        }
        return space;
    }
}
