package appeng.api.networking;
// Stand-in for AE2's grid: one per level, with its nodes, energy, storage, crafting and tick services.

import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.energy.IEnergyService;
import appeng.api.networking.storage.IStorageService;
import appeng.api.networking.ticking.*;
import appeng.me.service.CraftingService;

import java.util.*;

import net.minecraft.world.level.Level;

/**
 * Each level holds one grid that every node in it joins, with or without cables; AE2 builds a grid
 * from each set of connected nodes.
 */
public class IGrid {
    private static final Map<Level, IGrid> GRIDS = new WeakHashMap<>();

    private final Level level;
    private final List<IGridNode> nodes = new ArrayList<>();
    private final IEnergyService energy = new IEnergyService(this::powerChanged);
    private final IStorageService storage = new IStorageService(this);
    private final CraftingService crafting = new CraftingService(this);
    private final ITickManager ticks = new ITickManager();

    private IGrid(Level level) {
        this.level = level;
        level.tickers.add(this::tick);
    }

    public static IGrid of(Level level) {
        return GRIDS.computeIfAbsent(level, IGrid::new);
    }

    public Level getLevel() {
        return level;
    }

    public IEnergyService getEnergyService() {
        return energy;
    }

    public IStorageService getStorageService() {
        return storage;
    }

    public CraftingService getCraftingService() {
        return crafting;
    }

    public ITickManager getTickManager() {
        return ticks;
    }

    boolean contains(IGridNode node) {
        return nodes.contains(node);
    }

    void join(IGridNode node) {
        nodes.add(node);
        if (node.getService(ICraftingProvider.class) != null) crafting.refresh(node);
        IGridTickable tickable = node.getService(IGridTickable.class);
        if (tickable != null) ticks.add(node, tickable);
        node.notify(IGridNodeListener.State.GRID_BOOT);
    }

    void leave(IGridNode node) {
        nodes.remove(node);
        crafting.removeNode(node);
        ticks.remove(node);
    }

    private void powerChanged() {
        List.copyOf(nodes).forEach(node -> node.notify(IGridNodeListener.State.POWER));
    }

    private void tick() {
        ticks.tick();
        crafting.tickCpus();
    }
}
