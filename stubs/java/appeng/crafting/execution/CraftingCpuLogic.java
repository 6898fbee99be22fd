package appeng.crafting.execution;
// Stand-in for AE2's CPU logic: one job, its inventory, pushes to providers and the outputs it waits for.

import appeng.api.config.Actionable;
import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.energy.IEnergyService;
import appeng.api.stacks.*;
import appeng.api.storage.MEStorage;
import appeng.crafting.inv.ListCraftingInventory;
import appeng.me.cluster.implementations.CraftingCPUCluster;
import appeng.me.service.CraftingService;

import java.util.*;

import net.minecraft.world.level.Level;

public class CraftingCpuLogic {
    final CraftingCPUCluster cluster;
    private ExecutingCraftingJob job;
    private final ListCraftingInventory inventory = new ListCraftingInventory();

    public CraftingCpuLogic(CraftingCPUCluster cluster) {
        this.cluster = cluster;
    }

    public ListCraftingInventory getInventory() {
        return inventory;
    }

    public boolean hasJob() {
        return job != null;
    }

    /**
     * Takes one pattern and a count instead of AE2's crafting plan; each input's first choice
     * times multiplier times count leaves the network at once, so 2 per input over 3 runs takes 6.
     */
    public boolean submit(IPatternDetails pattern, long times) {
        if (job != null) return false;
        MEStorage storage = cluster.getGrid().getStorageService().getInventory();
        List<GenericStack> needed = new ArrayList<>();
        for (IPatternDetails.IInput input : pattern.getInputs()) {
            GenericStack first = input.getPossibleInputs()[0];
            needed.add(new GenericStack(first.what(), first.amount() * input.getMultiplier() * times));
        }
        for (GenericStack s : needed) {
            if (storage.extract(s.what(), s.amount(), Actionable.SIMULATE, cluster.getSrc()) < s.amount()) return false;
        }
        for (GenericStack s : needed) {
            inventory.insert(s.what(), storage.extract(s.what(), s.amount(), Actionable.MODULATE, cluster.getSrc()), Actionable.MODULATE);
        }
        var progress = new ExecutingCraftingJob.TaskProgress();
        progress.value = times;
        job = new ExecutingCraftingJob();
        job.tasks.put(pattern, progress);
        return true;
    }

    public long insert(AEKey what, long amount, Actionable mode) {
        if (job == null) return 0;
        long taken = job.waitingFor.extract(what, amount, mode);
        inventory.insert(what, taken, mode);
        return taken;
    }

    /**
     * Energy is neither checked nor spent here; AE2 charges power for each pattern pushed.
     */
    public int executeCrafting(int maxPatterns, CraftingService craftingService, IEnergyService energyService, Level level) {
        if (job == null) return 0;
        int pushed = 0;
        var tasks = job.tasks.entrySet().iterator();
        while (tasks.hasNext() && pushed < maxPatterns) {
            Map.Entry<IPatternDetails, ExecutingCraftingJob.TaskProgress> task = tasks.next();
            for (ICraftingProvider provider : craftingService.getProviders(task.getKey())) {
                if (provider.isBusy()) continue;
                KeyCounter expectedOutputs = new KeyCounter();
                KeyCounter expectedContainers = new KeyCounter();
                KeyCounter[] inputs = CraftingCpuHelper.extractPatternInputs(task.getKey(), inventory, level,
                        expectedOutputs, expectedContainers);
                if (inputs == null) break;
                if (!provider.pushPattern(task.getKey(), inputs)) {
                    CraftingCpuHelper.reinjectPatternInputs(inventory, inputs);
                    continue;
                }
                for (var e : expectedOutputs) job.waitingFor.insert(e.getKey(), e.getLongValue(), Actionable.MODULATE);
                for (var e : expectedContainers) job.waitingFor.insert(e.getKey(), e.getLongValue(), Actionable.MODULATE);
                pushed++;
                if (--task.getValue().value <= 0) {
                    tasks.remove();
                    break;
                }
                if (pushed >= maxPatterns) break;
            }
        }
        return pushed;
    }

    public void tickCraftingLogic(IEnergyService energy, CraftingService craftingService) {
        if (job == null) return;
        // One push per tick; AE2 scales this by the CPU's co-processors.
        executeCrafting(1, craftingService, energy, cluster.getLevel());
        if (!job.tasks.isEmpty() || !job.waitingFor.list.isEmpty()) return;
        job = null;
        MEStorage storage = cluster.getGrid().getStorageService().getInventory();
        List<GenericStack> done = new ArrayList<>();
        for (var e : inventory.list) done.add(new GenericStack(e.getKey(), e.getLongValue()));
        for (GenericStack s : done) {
            inventory.extract(s.what(), s.amount(), Actionable.MODULATE);
            storage.insert(s.what(), s.amount(), Actionable.MODULATE, cluster.getSrc());
        }
    }
}
