package appeng.crafting.inv;
// Stand-in for AE2's ListCraftingInventory: a counter that takes inserts and gives at most what it holds.

import appeng.api.config.Actionable;
import appeng.api.stacks.*;

public class ListCraftingInventory {
    public final KeyCounter list = new KeyCounter();

    public void insert(AEKey what, long amount, Actionable mode) {
        if (mode == Actionable.MODULATE) list.add(what, amount);
    }

    public long extract(AEKey what, long amount, Actionable mode) {
        long taken = Math.min(amount, list.get(what));
        if (mode == Actionable.MODULATE && taken > 0) list.add(what, -taken);
        return taken;
    }
}
