package appeng.me.cluster.implementations;
// Stand-in for AE2's crafting CPU: its logic in the grid it belongs to.

import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingCPU;
import appeng.api.networking.security.IActionSource;
import appeng.crafting.execution.CraftingCpuLogic;

import net.minecraft.world.level.Level;

public class CraftingCPUCluster implements ICraftingCPU {
    public final CraftingCpuLogic craftingLogic = new CraftingCpuLogic(this);
    private final IGrid grid;
    private final IActionSource src = IActionSource.ofMachine(() -> null);

    /**
     * Built straight from a grid with no blocks; AE2 forms it from crafting unit multiblocks.
     */
    public CraftingCPUCluster(IGrid grid) {
        this.grid = grid;
    }

    public IGrid getGrid() {
        return grid;
    }

    public Level getLevel() {
        return grid.getLevel();
    }

    public IActionSource getSrc() {
        return src;
    }

    public boolean isBusy() {
        return craftingLogic.hasJob();
    }
}
