package appeng.me.service;
// Stand-in for AE2's crafting service: the patterns of its providers as last read, and the grid's CPUs.

import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.*;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.stacks.AEKey;
import appeng.me.cluster.implementations.CraftingCPUCluster;

import java.util.*;

public class CraftingService {
    private final IGrid grid;
    private final Map<IGridNode, List<IPatternDetails>> patterns = new LinkedHashMap<>();
    private final List<CraftingCPUCluster> cpus = new ArrayList<>();

    public CraftingService(IGrid grid) {
        this.grid = grid;
    }

    public List<CraftingCPUCluster> getCpus() {
        return cpus;
    }

    public CraftingCPUCluster addCpu() {
        CraftingCPUCluster cpu = new CraftingCPUCluster(grid);
        cpus.add(cpu);
        return cpu;
    }

    /**
     * Providers come in the order their nodes joined and getPatternPriority is never read; AE2
     * orders providers by that priority.
     */
    public List<ICraftingProvider> getProviders(IPatternDetails pattern) {
        List<ICraftingProvider> providers = new ArrayList<>();
        patterns.forEach((node, list) -> {
            if (list.contains(pattern)) providers.add(node.getService(ICraftingProvider.class));
        });
        return providers;
    }

    public List<IPatternDetails> getCraftingFor(AEKey what) {
        List<IPatternDetails> found = new ArrayList<>();
        patterns.values().forEach(list -> list.stream().filter(p -> p.getPrimaryOutput().what().equals(what)).forEach(found::add));
        return found;
    }

    public void refresh(IGridNode node) {
        patterns.put(node, node.getService(ICraftingProvider.class).getAvailablePatterns());
    }

    public void removeNode(IGridNode node) {
        patterns.remove(node);
    }

    public void tickCpus() {
        cpus.forEach(cpu -> cpu.craftingLogic.tickCraftingLogic(grid.getEnergyService(), this));
    }
}
