package appeng.api.storage;
// Stand-in for AE2's network inventory: what CPUs wait for goes to them, the rest is stored up to a capacity.

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.*;
import appeng.me.cluster.implementations.CraftingCPUCluster;

public class MEStorage {
    private final IGrid grid;
    private final KeyCounter stored = new KeyCounter();
    /**
     * One count limit over all keys together; AE2 takes capacity from its storage cells and
     * drives.
     */
    public long capacity = Long.MAX_VALUE;

    public MEStorage(IGrid grid) {
        this.grid = grid;
    }

    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        long inserted = 0;
        for (CraftingCPUCluster cpu : grid.getCraftingService().getCpus()) {
            inserted += cpu.craftingLogic.insert(what, amount - inserted, mode);
        }
        long free = capacity;
        for (var entry : stored) free -= entry.getLongValue();
        long kept = Math.max(0, Math.min(amount - inserted, free));
        if (mode == Actionable.MODULATE && kept > 0) stored.add(what, kept);
        return inserted + kept;
    }

    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        long taken = Math.min(amount, stored.get(what));
        if (mode == Actionable.MODULATE && taken > 0) stored.add(what, -taken);
        return taken;
    }

    public KeyCounter getAvailableStacks() {
        return stored;
    }
}
