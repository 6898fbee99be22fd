/*
 * Implements an ME-network machine that publishes crafting patterns and finishes each pushed craft
 * instantly. Encoded patterns in a nine-slot inventory are decoded into a recipe list that the
 * grid's crafting service reads, and storage-component patterns are optionally flattened. When a
 * CPU pushes a craft, the machine pays the configured energy and stores the outputs and input
 * remainders in the block on the ejection side or in the network. It then completes more queued
 * crafts of the same pattern straight from a CPU. Outputs that fit nowhere go to an overflow list,
 * which marks the machine busy and is retried on grid ticks until it is empty.
 */
package net.solritix.block.entity;

import appeng.api.AECapabilities;
import appeng.api.behaviors.GenericInternalInventory;
import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.crafting.IPatternDetails;
import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.implementations.blockentities.ICraftingMachine;
import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.api.networking.GridFlags;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.api.networking.crafting.ICraftingCPU;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.MEStorage;
import appeng.api.util.AECableType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.solritix.SolriTixConfig;
import net.solritix.craft.CpuRemainder;
import net.solritix.craft.StorageRecipes;
import net.solritix.menu.AssemblerMenu;
import net.solritix.registry.ModBlockEntities;
import net.solritix.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class AssemblerBlockEntity extends BlockEntity implements MenuProvider, ICraftingProvider,
        ICraftingMachine, IGridTickable, IActionHost, IInWorldGridNodeHost {

    public static final int PATTERN_SLOTS = 9;

    /**
     * Shared by every instance: when power or channel state changes, it asks the grid to re-read
     * the patterns and refreshes the online flag; when the node requests a save, it marks the
     * block entity dirty.
     */
    private static final IGridNodeListener<AssemblerBlockEntity> NODE_LISTENER = new IGridNodeListener<>() {
        @Override
        public void onSaveChanges(AssemblerBlockEntity owner, IGridNode node) {
            owner.setChanged();
        }

        @Override
        public void onStateChanged(AssemblerBlockEntity owner, IGridNode node, IGridNodeListener.State reason) {
            ICraftingProvider.requestUpdate(owner.mainNode);
            owner.syncOnline();
        }
    };

    /**
     * Created in the constructor but only placed into the world by clearRemoved's first-tick
     * callback, so getNode() can return null before that point.
     */
    private final IManagedGridNode mainNode;
    private final IActionSource actionSource;

    /** Decoded, ready-to-expose recipes (flattened when enabled). Rebuilt whenever the pattern inventory changes. */
    private final List<IPatternDetails> patterns = new ArrayList<>();
    /** Outputs we couldn't store yet (adjacent inv full and network full). Retried on grid ticks. */
    private final List<GenericStack> overflow = new ArrayList<>();

    /**
     * Each slot holds at most one item and accepts only encoded patterns, so the same rules hold
     * for hopper insertion through getHopperHandler.
     */
    private final ItemStackHandler patternsInv = new ItemStackHandler(PATTERN_SLOTS) {
        @Override
        public int getSlotLimit(int slot) {
            return 1; // one pattern per pattern-provider slot
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return PatternDetailsHelper.isEncodedPattern(stack);
        }

        @Override
        protected void onContentsChanged(int slot) {
            AssemblerBlockEntity.this.setChanged();
            // Only the server rebuilds the recipe list, because decoding and requestUpdate need
            // the grid; on the client the inventory change only marks the block dirty.
            if (AssemblerBlockEntity.this.level != null && !AssemblerBlockEntity.this.level.isClientSide()) {
                AssemblerBlockEntity.this.updatePatterns();
            }
        }
    };

    /**
     * Mirrors mainNode.isActive() on the server, set in syncOnline; on the client it is written
     * through data.set when the menu syncs.
     */
    private boolean online;

    /** 1-slot synced data: [0] = online */
    public final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return index == 0 ? (online ? 1 : 0) : 0;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) online = value != 0;
        }

        @Override
        public int getCount() {
            return 1;
        }
    };

    public AssemblerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ASSEMBLER.get(), pos, state);
        // The tag name "cf_node" is the key that saveToNBT and loadFromNBT use for the node's
        // data, so renaming it would lose the saved node state. The node needs a channel, draws 2
        // AE per tick when idle, connects on all six sides, and registers this object as both the
        // crafting provider and the tickable.
        this.mainNode = GridHelper.createManagedNode(this, NODE_LISTENER)
                .setFlags(GridFlags.REQUIRE_CHANNEL)
                .setIdlePowerUsage(2)
                .setInWorldNode(true)
                .setTagName("cf_node")
                .setExposedOnSides(EnumSet.allOf(Direction.class))
                .addService(ICraftingProvider.class, this)
                .addService(IGridTickable.class, this)
                .setVisualRepresentation(ModBlocks.ASSEMBLER.get());
        this.actionSource = IActionSource.ofMachine(this);
    }

    public IManagedGridNode getMainNode() {
        return mainNode;
    }

    public ItemStackHandler getPatterns() {
        return patternsInv;
    }

    public IItemHandler getHopperHandler() {
        return patternsInv;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The block is only marked dirty when the active state actually changes.
     */
    private void syncOnline() {
        var now = mainNode.isActive();
        if (now != online) {
            online = now;
            setChanged();
        }
    }

    /** Decode the pattern item stacks into the exposed recipe list. */
    public void updatePatterns() {
        // Clearing first means removed patterns disappear from the list; if the level is not set
        // yet, the list stays empty.
        patterns.clear();
        if (level == null) return;
        boolean flatten = SolriTixConfig.FLATTEN_STORAGE_COMPONENTS.getAsBoolean();
        for (int i = 0; i < patternsInv.getSlots(); i++) {
            ItemStack stack = patternsInv.getStackInSlot(i);
            if (stack.isEmpty()) continue;
            IPatternDetails decoded = PatternDetailsHelper.decodePattern(stack, level);
            if (decoded == null) continue;
            // A pattern is replaced with its flattened form only when StorageRecipes recognizes
            // its primary output as a storage tier; patterns that fail to decode are skipped
            // silently.
            if (flatten && StorageRecipes.tierOfOutput(decoded.getPrimaryOutput().what()) != null) {
                patterns.add(StorageRecipes.flattenStoragePattern(decoded, level));
            } else {
                patterns.add(decoded);
            }
        }
        // Tells the crafting service to call getAvailablePatterns again so the change takes effect
        // in the network.
        ICraftingProvider.requestUpdate(mainNode);
        setChanged();
    }

    // ----------------------------------------------------------------- ICraftingProvider

    @Override
    public List<IPatternDetails> getAvailablePatterns() {
        // Returns an unmodifiable snapshot, so later rebuilds of the list do not change what a
        // caller already holds.
        return List.copyOf(patterns);
    }

    @Override
    public int getPatternPriority() {
        return 100;
    }

    @Override
    public boolean isBusy() {
        // While output is queued, new pushes are refused, so the overflow cannot grow from new
        // crafts.
        return !overflow.isEmpty(); // refuse work while output is still draining
    }

    @Override
    public boolean pushPattern(IPatternDetails patternDetails, KeyCounter[] inputHolder) {
        // The pattern must be equal to one currently in the list, so a push for a pattern whose
        // slot has since been emptied is rejected. No ejection side is passed, so outputs go
        // straight to the network.
        if (isBusy() || !mainNode.isActive() || !containsPattern(patternDetails)) return false;
        return instantCraft(patternDetails, inputHolder, null);
    }

    /**
     * Same gate as above, but the ejection direction is passed on, so outputs try the block on
     * that side before the network.
     */
    public boolean pushPattern(IPatternDetails patternDetails, KeyCounter[] inputs, Direction ejectionDirection) {
        if (isBusy() || !mainNode.isActive()) return false;
        return instantCraft(patternDetails, inputs, ejectionDirection);
    }

    // ----------------------------------------------------------------- ICraftingMachine

    @Override
    public boolean acceptsPlans() {
        // Also returns true before the grid node has been created, as long as nothing is queued in
        // overflow.
        return overflow.isEmpty() && (mainNode.isActive() || mainNode.getNode() == null);
    }

    @Override
    public PatternContainerGroup getCraftingMachineInfo() {
        return new PatternContainerGroup(
                AEItemKey.of(ModBlocks.ASSEMBLER.get()),
                Component.translatable("block.solritix.assembler"),
                List.of(Component.translatable("solritix.gui.machine_info")));
    }

    // ----------------------------------------------------------------- instant craft

    private boolean containsPattern(IPatternDetails patternDetails) {
        for (IPatternDetails p : patterns) {
            if (p.equals(patternDetails)) return true;
        }
        return false;
    }

    /**
     * Pay the energy and store the outputs (plus any input remainders) right away, then try to complete more of the
     * same job already queued in a crafting CPU. Outputs that could not be stored are queued in the overflow list.
     */
    private boolean instantCraft(IPatternDetails pattern, KeyCounter[] inputs, @Nullable Direction ejection) {
        IGridNode node = mainNode.getNode();
        if (node == null) return false;
        IGrid grid = node.getGrid();
        if (grid == null) return false;

        // The cost is simulated before it is taken, so a grid that cannot pay loses no energy. The
        // 0.01 slack absorbs floating-point rounding: with a cost of 2, an extraction of 1.995
        // still passes, because 2.005 is not below 2.
        double cost = SolriTixConfig.ENERGY_PER_CRAFT.getAsInt();
        if (cost > 0) {
            double extracted = grid.getEnergyService().extractAEPower(cost, Actionable.SIMULATE, PowerMultiplier.CONFIG);
            if (extracted + 0.01 < cost) return false;
            grid.getEnergyService().extractAEPower(cost, Actionable.MODULATE, PowerMultiplier.CONFIG);
        }

        List<GenericStack> produced = new ArrayList<>();
        // One craft's outputs, taken exactly as the pattern declares them.
        for (GenericStack out : pattern.getOutputs()) produced.add(out);
        IPatternDetails.IInput[] patternInputs = pattern.getInputs();
        // For each input slot up to the shorter of the two arrays, a supplied key whose pattern
        // input reports a remaining key produces that key in the supplied amount, for example 3
        // supplied gives 3 of the remainder.
        if (inputs != null && patternInputs != null) {
            int n = Math.min(inputs.length, patternInputs.length);
            for (int i = 0; i < n; i++) {
                for (var e : inputs[i]) {
                    AEKey remaining = patternInputs[i].getRemainingKey(e.getKey());
                    if (remaining != null && e.getLongValue() > 0) {
                        produced.add(new GenericStack(remaining, e.getLongValue()));
                    }
                }
            }
        }

        for (GenericStack stack : produced) {
            long left = insertOutput(stack.what(), stack.amount(), ejection);
            // Any part that neither the adjacent block nor the network takes is queued, and this
            // queue is what makes isBusy true.
            if (left > 0) overflow.add(new GenericStack(stack.what(), left));
        }

        // Complete more of what a CPU already has queued for this pattern, within the item and energy budget.
        drainCpuRemainder(pattern, grid, cost);

        // Wakes the tick service, which starts this node asleep when nothing is queued, so
        // drainOverflow runs on the next tick.
        if (!overflow.isEmpty()) {
            grid.getTickManager().alertDevice(node);
        }
        setChanged();
        // The push counts as accepted even if some output was queued in overflow.
        return true;
    }

    /**
     * Complete extra crafts of this pattern that a CPU is still waiting on, bounded by maxCraftsPerPush and by the
     * energy stored in the grid.
     */
    private void drainCpuRemainder(IPatternDetails pattern, IGrid grid, double energyPer) {
        int cap = SolriTixConfig.MAX_CRAFTS_PER_PUSH.getAsInt();
        if (cap <= 0) return;
        // Worked example: with cap = Integer.MAX_VALUE, energyPer = 2 and 1000 AE stored, extraCap
        // = min(2147483646, 500) = 500. With cap = 1, extraCap is 0 and the method returns.
        int extraCap = cap - 1; // the pushed craft already went through above

        if (energyPer > 0) {
            double stored = grid.getEnergyService().getStoredPower();
            extraCap = (int) Math.min(extraCap, Math.max(0, stored / energyPer));
        }
        if (extraCap <= 0) return;

        int extra = 0;
        // Only the first CPU that completes at least one craft is used on each push.
        for (ICraftingCPU cpu : grid.getCraftingService().getCpus()) {
            extra = CpuRemainder.completeRemainder(cpu, pattern, level, extraCap);
            if (extra > 0) break;
        }

        // Bill energy for the extra crafts; the pushed craft already paid energyPer above.
        if (extra > 0 && energyPer > 0) {
            // This charge is not simulated; the earlier cap based on stored power limits it to
            // what was stored at that moment.
            grid.getEnergyService().extractAEPower(energyPer * extra, Actionable.MODULATE, PowerMultiplier.CONFIG);
        }
    }

    /** Insert an output key, preferring the adjacent container, then the AE network. Returns what is left. */
    private long insertOutput(AEKey what, long amount, @Nullable Direction ejection) {
        // Zero or negative amounts insert nothing and report nothing left over.
        if (amount <= 0) return 0;
        long left = amount;

        if (ejection != null && level != null) {
            left -= insertAdjacent(what, left, ejection);
        }
        if (left > 0) {
            left -= insertToNetwork(what, left);
        }
        return left;
    }

    /** Push what we can into whatever sits behind `ejection` — GenericInternalInventory (tanks/ME boxes) or IItemHandler (items). */
    private long insertAdjacent(AEKey what, long amount, Direction ejection) {
        BlockPos adj = worldPosition.relative(ejection);
        Direction side = ejection.getOpposite();
        long remaining = amount;

        // If the neighbour exposes a generic inventory, only that inventory is tried, even when
        // some amount is left; the item handler path is reached only without it.
        GenericInternalInventory generic = level.getCapability(AECapabilities.GENERIC_INTERNAL_INV, adj, side);
        if (generic != null) {
            for (int i = 0; i < generic.size() && remaining > 0; i++) {
                remaining -= generic.insert(i, what, remaining, Actionable.MODULATE);
            }
            return amount - remaining;
        }

        if (what instanceof AEItemKey itemKey) {
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, adj, side);
            if (handler != null) {
                // Item insertion is limited to int range. For example, 3,000,000,000 is cut to
                // 2147483647, and the part above that counts as not inserted, so the caller sends
                // it on to the network.
                int count = (int) Math.min(amount, Integer.MAX_VALUE);
                ItemStack leftover = ItemHandlerHelper.insertItem(handler, itemKey.toStack(count), false);
                return count - leftover.getCount();
            }
        }
        return 0;
    }

    /** Insert into the AE grid. */
    private long insertToNetwork(AEKey what, long amount) {
        IGridNode node = mainNode.getNode();
        if (node == null) return 0;
        // With MODULATE, insert commits the transfer and returns the amount the network actually
        // accepted.
        MEStorage storage = node.getGrid().getStorageService().getInventory();
        return storage.insert(what, amount, Actionable.MODULATE, actionSource);
    }

    /** Retry queued outputs into the network, in order, stopping at the first one that doesn't fully fit. */
    private void drainOverflow() {
        if (overflow.isEmpty()) return;
        Iterator<GenericStack> it = overflow.iterator();
        while (it.hasNext()) {
            GenericStack stack = it.next();
            long inserted = insertToNetwork(stack.what(), stack.amount());
            if (inserted >= stack.amount()) {
                it.remove();
            } else if (inserted > 0) {
                // The entry is replaced by its remainder; for example, 100 queued with 40 inserted
                // leaves 60. The loop ends right after this.
                overflow.set(overflow.indexOf(stack), new GenericStack(stack.what(), stack.amount() - inserted));
                break;
            } else {
                break; // network full — stop, try again next tick
            }
        }
        setChanged();
    }

    // ----------------------------------------------------------------- IGridTickable

    @Override
    public TickingRequest getTickingRequest(IGridNode node) {
        // The node can tick as often as every tick and at least every 20 ticks, and it starts
        // asleep when nothing is queued.
        return new TickingRequest(1, 20, overflow.isEmpty());
    }

    @Override
    public TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall) {
        drainOverflow();
        // URGENT keeps the fastest tick rate while output remains, and SLEEP stops ticking until
        // instantCraft alerts the node again.
        return overflow.isEmpty() ? TickRateModulation.SLEEP : TickRateModulation.URGENT;
    }

    // ----------------------------------------------------------------- IInWorldGridNodeHost / IActionHost

    @Nullable
    @Override
    public IGridNode getGridNode(Direction dir) {
        // The same node is returned for every side, matching the all-sides exposure set in the
        // constructor.
        return mainNode.getNode();
    }

    @Override
    public AECableType getCableConnectionType(Direction dir) {
        return AECableType.SMART;
    }

    @Nullable
    @Override
    public IGridNode getActionableNode() {
        return mainNode.getNode();
    }

    // ----------------------------------------------------------------- misc

    public void dropContents(Level level, BlockPos pos) {
        for (int i = 0; i < patternsInv.getSlots(); i++) {
            ItemStack stack = patternsInv.getStackInSlot(i);
            if (!stack.isEmpty()) {
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
                patternsInv.setStackInSlot(i, ItemStack.EMPTY);
            }
        }
        // Also drop any outputs still waiting to be stored.
        for (GenericStack leftover : overflow) {
            if (leftover.what() instanceof AEItemKey itemKey) {
                int n = (int) Math.min(leftover.amount(), Integer.MAX_VALUE);
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), itemKey.toStack(n));
            }
            // fluids can't be an item stack; dropping items is the most we can do here
        }
        overflow.clear();
    }

    public int comparatorOutput() {
        int filled = 0;
        for (int i = 0; i < patternsInv.getSlots(); i++) {
            if (!patternsInv.getStackInSlot(i).isEmpty()) filled++;
        }
        // Worked example: 0 patterns gives 0, 1 gives 1 + 14/9 = 2, and 9 gives 1 + 14 = 15.
        return filled == 0 ? 0 : 1 + (filled * 14) / PATTERN_SLOTS;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.solritix.assembler");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new AssemblerMenu(id, inv, this);
    }

    @Override
    public void clearRemoved() {
        super.clearRemoved();
        // Node creation, pattern decoding and the online check are put off until the first tick,
        // when the level and position can be used.
        GridHelper.onFirstTick(this, be -> {
            be.mainNode.create(be.getLevel(), be.getBlockPos());
            be.updatePatterns();
            be.syncOnline();
        });
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        // Destroying the node removes the machine from its grid when the block entity goes away.
        mainNode.destroy();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Patterns", patternsInv.serializeNBT(registries));
        mainNode.saveToNBT(tag);
        ListTag overflowTag = new ListTag();
        for (GenericStack stack : overflow) {
            CompoundTag entry = GenericStack.writeTag(registries, stack);
            // Entries that GenericStack.writeTag returns as null are left out of the saved list.
            if (entry != null) overflowTag.add(entry);
        }
        tag.put("Overflow", overflowTag);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Without a "Patterns" tag, the inventory stays as it was.
        if (tag.contains("Patterns")) {
            patternsInv.deserializeNBT(registries, tag.getCompound("Patterns"));
        }
        mainNode.loadFromNBT(tag);
        // The overflow list is cleared before reading, so loaded data replaces the queue instead
        // of adding to it.
        overflow.clear();
        if (tag.contains("Overflow", Tag.TAG_LIST)) {
            ListTag list = tag.getList("Overflow", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                GenericStack stack = GenericStack.readTag(registries, list.getCompound(i));
                if (stack != null) overflow.add(stack);
            }
        }
        // updatePatterns() is called in clearRemoved() after GridHelper.onFirstTick fires,
        // so the main node exists by the time we rebuild the pattern list from NBT.
    }
}
