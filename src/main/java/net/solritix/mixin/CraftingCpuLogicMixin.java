package net.solritix.mixin;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.energy.IEnergyService;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.crafting.execution.CraftingCpuHelper;
import appeng.crafting.execution.CraftingCpuLogic;
import appeng.crafting.execution.ExecutingCraftingJob;
import appeng.crafting.inv.ListCraftingInventory;
import appeng.me.cluster.implementations.CraftingCPUCluster;
import appeng.me.service.CraftingService;

import net.solritix.SolriTixConfig;
import net.solritix.block.entity.AssemblerBlockEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Bulk-pushing to an Assembler.
 *
 * <p>{@link #solritix$bulkPush} intercepts the pattern push in {@code CraftingCpuLogic.executeCrafting}.
 * When the target is an idle, online Assembler, the pattern is not handed to the machine; instead:
 * <ol>
 *   <li>The outputs of the pushed copy are computed from the already extracted inputs.</li>
 *   <li>The remaining count of the plan is read from job state with {@link JobAccess}/{@link ProgressAccess}.</li>
 *   <li>Up to that count minus one further copies are extracted from the CPU inventory, limited by
 *       the configured maximum per push and by the stored grid power, which is charged per copy.</li>
 *   <li>All outputs are inserted into the CPU inventory (overflow goes to grid storage) and the
 *       plan's remaining count is reduced by the extra copies.</li>
 * </ol>
 */
@Mixin(value = CraftingCpuLogic.class, remap = false)
public abstract class CraftingCpuLogicMixin {

    @Shadow private ExecutingCraftingJob job;
    @Shadow private ListCraftingInventory inventory;
    @Shadow @Final CraftingCPUCluster cluster;

    @Shadow
    public abstract long insert(AEKey what, long amount, Actionable mode);

    /** Outputs of the pushed copies, which executeCrafting still adds to {@code waitingFor}; removed again on return. */
    @Unique
    private KeyCounter solritix$undoWaiting;

    /**
     * Returning true tells executeCrafting the push succeeded, so it still adds the pushed copy's
     * outputs to waitingFor; solritix$undoVanillaWait removes them again.
     */
    @Redirect(method = "executeCrafting",
            at = @At(value = "INVOKE",
                    target = "Lappeng/api/networking/crafting/ICraftingProvider;"
                            + "pushPattern(Lappeng/api/crafting/IPatternDetails;[Lappeng/api/stacks/KeyCounter;)Z"))
    private boolean solritix$bulkPush(ICraftingProvider provider,
                                       IPatternDetails details,
                                       KeyCounter[] inputHolder) {
        // Only an idle, online Assembler gets bulk handling. Every other provider gets the normal
        // push unchanged.
        if (!(provider instanceof AssemblerBlockEntity assembler)
                || assembler.isBusy() || !assembler.isOnline()) {
            return provider.pushPattern(details, inputHolder);
        }

        // Without job state to read the remaining count from, fall back to a normal push.
        if (job == null || details == null || inputHolder == null) {
            return provider.pushPattern(details, inputHolder);
        }
        final var job = (JobAccess) this.job;
        Object progress = solritix$progress(job, details);
        if (progress == null) {
            return provider.pushPattern(details, inputHolder);
        }
        final var progressAccessor = (ProgressAccess) progress;
        long remaining = progressAccessor.solritix$getValue();
        // The plan has no crafts left, so the push is reported as refused instead of producing
        // outputs.
        if (remaining <= 0) {
            return false;
        }

        // The outputs of the copy whose inputs executeCrafting already extracted. They go into the
        // total and are kept for the undo on return.
        KeyCounter first = new KeyCounter();
        solritix$addPatternOutputs(details, inputHolder, first, 1);
        // The pushed copy is one of the remaining crafts, so at most remaining - 1 extras.
        // Example: remaining 10, maximum per push 64, stored power 50, energy per craft 8 gives
        // min(9, 64, 6) = 6 extras.
        long extraCap = remaining - 1;
        extraCap = Math.max(0, extraCap);
        extraCap = Math.min(extraCap, SolriTixConfig.MAX_CRAFTS_PER_PUSH.get());
        IEnergyService energy = cluster.getGrid() == null ? null : cluster.getGrid().getEnergyService();
        double energyPerCraft = SolriTixConfig.ENERGY_PER_CRAFT.get();
        if (energyPerCraft > 0 && energy != null) {
            // This caps by whole copies the stored power can pay for. Power is charged below only
            // for copies actually extracted.
            extraCap = Math.min(extraCap, (long) Math.max(0, energy.getStoredPower() / energyPerCraft));
        }
        KeyCounter total = new KeyCounter();
        solritix$addCounter(total, first);
        long extra = solritix$extractCopies(details, extraCap, total);
        if (extra > 0 && energyPerCraft > 0 && energy != null) {
            // Charge grid power for each extra copy.
            energy.extractAEPower(energyPerCraft * extra, Actionable.MODULATE, PowerMultiplier.CONFIG);
        }
        // Only the extras are subtracted; the pushed copy is not counted here.
        progressAccessor.solritix$setValue(remaining - extra);
        // Every output, including the pushed copy's, is marked as awaited before delivery. The
        // pushed copy's share is added a second time by executeCrafting and removed on return.
        ListCraftingInventory waiting = job.solritix$waitingFor();
        for (var entry : total) {
            waiting.insert(entry.getKey(), entry.getLongValue(), Actionable.MODULATE);
        }
        // Deliver the outputs to the CPU inventory; whatever it does not accept goes to grid storage.
        for (var entry : total) {
            AEKey what = entry.getKey();
            long amount = entry.getLongValue();
            if (what != null && amount > 0) {
                // The CPU inventory may accept less than offered. The rest is offered to grid
                // storage.
                long inserted = this.insert(what, amount, Actionable.MODULATE);
                if (inserted < amount && cluster.getGrid() != null) {
                    cluster.getGrid().getStorageService().getInventory().insert(
                            what, amount - inserted, Actionable.MODULATE, cluster.getSrc());
                }
            }
        }
        // Set only on a bulk push, so normal pushes leave nothing to undo on return. Several bulk
        // pushes in one call add up, so each pushed copy's share is undone.
        if (solritix$undoWaiting == null) solritix$undoWaiting = new KeyCounter();
        solritix$addCounter(solritix$undoWaiting, first);
        return true;
    }

    /**
     * After a successful bulk push, executeCrafting registers the pushed copy's outputs in
     * {@code waitingFor} as if they were still to come; they were already delivered, so remove them.
     */
    @Inject(method = "executeCrafting", at = @At("RETURN"), remap = false)
    private void solritix$undoVanillaWait(int maxPatterns,
                                           CraftingService craftingService,
                                           IEnergyService energyService,
                                           Level level,
                                           CallbackInfoReturnable<Integer> callbackInfo) {
        // Cleared before use so a value never carries into a later call.
        KeyCounter undo = solritix$undoWaiting;
        solritix$undoWaiting = null;
        if (undo == null || job == null) {
            return;
        }
        ListCraftingInventory waiting = ((JobAccess) job).solritix$waitingFor();
        for (var entry : undo) {
            waiting.extract(entry.getKey(), entry.getLongValue(), Actionable.MODULATE);
        }
    }

    /** The job's TaskProgress for {@code details}, falling back to an equality scan over the task map. */
    @Unique
    private static Object solritix$progress(final JobAccess job, final IPatternDetails details) {
        // A hash lookup can miss a key that equals() still matches, so a linear scan is the
        // fallback.
        Object direct = job.solritix$tasks().get(details);
        if (direct != null) {
            return direct;
        }
        for (var entry : job.solritix$tasks().entrySet()) {
            if (details.equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Extracts up to copies further input sets and adds their outputs and container leftovers to
     * total. Returns the count made. After each single copy it tries the rest in one bulk
     * extraction. Example: for 5 copies it makes copy 1, then tries 4 at once; if that fails it
     * makes copy 2 and tries 3. It stops at the first copy whose inputs are short.
     */
    @Unique
    private long solritix$extractCopies(final IPatternDetails details,
                                         final long copies,
                                         final KeyCounter total) {
        if (copies <= 0 || cluster.getLevel() == null) {
            return 0;
        }
        long materialized = 0;
        try {
            KeyCounter[] templateInputs = null;
            for (long i = 0; i < copies; i++) {
                KeyCounter out = new KeyCounter();
                KeyCounter containerItems = new KeyCounter();
                KeyCounter[] current = CraftingCpuHelper.extractPatternInputs(
                        details, this.inventory, cluster.getLevel(), out, containerItems);
                if (current == null) {
                    return materialized;
                }
                // The first copy's concrete inputs become the template, so bulk extraction takes
                // exactly the same keys.
                if (templateInputs == null) {
                    templateInputs = current;
                }
                solritix$addCounter(total, out);
                solritix$addCounter(total, containerItems);
                materialized++;
                long remaining = copies - materialized;
                if (remaining > 0 && solritix$tryMultiply(details, templateInputs, remaining, total)) {
                    materialized += remaining;
                    break;
                }
            }
        } catch (ArithmeticException overflow) {
            // Overflowing amounts: keep the copies extracted so far.
        }
        return materialized;
    }

    /**
     * All or nothing: each template input times copies is extracted (3 per copy × 4 copies = 12).
     * Any shortfall puts everything back and returns false. On success it adds outputs and
     * leftovers times copies to total.
     */
    @Unique
    private boolean solritix$tryMultiply(final IPatternDetails details,
                                          final KeyCounter[] one,
                                          final long copies,
                                          final KeyCounter total) {
        KeyCounter[] taken = new KeyCounter[one.length];
        for (int i = 0; i < one.length; i++) {
            taken[i] = new KeyCounter();
            for (var entry : one[i]) {
                long need = Math.multiplyExact(entry.getLongValue(), copies);
                long got = this.inventory.extract(entry.getKey(), need, Actionable.MODULATE);
                // The partial amount of this entry goes back, then every fully taken earlier entry
                // is reinjected.
                if (got != need) {
                    if (got > 0) {
                        this.inventory.insert(entry.getKey(), got, Actionable.MODULATE);
                    }
                    CraftingCpuHelper.reinjectPatternInputs(this.inventory, taken);
                    return false;
                }
                taken[i].add(entry.getKey(), got);
            }
        }
        for (var out : details.getOutputs()) {
            total.add(out.what(), Math.multiplyExact(out.amount(), copies));
        }
        var inputs = details.getInputs();
        for (int i = 0; i < Math.min(inputs.length, one.length); i++) {
            for (var entry : one[i]) {
                // A key left behind by the consumed input, counted once per unit consumed.
                var remaining = inputs[i].getRemainingKey(entry.getKey());
                if (remaining != null) {
                    total.add(remaining, Math.multiplyExact(entry.getLongValue(), copies));
                }
            }
        }
        return true;
    }

    /**
     * Adds copies × each output, plus leftover keys of the used inputs. Entries of zero or less
     * are skipped. A null inputHolder or null inputs yields outputs only.
     */
    @Unique
    private static void solritix$addPatternOutputs(final IPatternDetails details,
                                                    final KeyCounter[] inputHolder,
                                                    final KeyCounter dest,
                                                    final long copies) {
        for (var out : details.getOutputs()) {
            dest.add(out.what(), Math.multiplyExact(out.amount(), copies));
        }
        var inputs = details.getInputs();
        if (inputHolder != null && inputs != null) {
            // Slots are paired by index, and slots beyond the shorter array are ignored.
            int n = Math.min(inputHolder.length, inputs.length);
            for (int i = 0; i < n; i++) {
                for (var entry : inputHolder[i]) {
                    var remaining = inputs[i].getRemainingKey(entry.getKey());
                    if (remaining != null && entry.getLongValue() > 0) {
                        dest.add(remaining, Math.multiplyExact(entry.getLongValue(), copies));
                    }
                }
            }
        }
    }

    @Unique
    private static void solritix$addCounter(final KeyCounter dest, final KeyCounter src) {
        for (var entry : src) {
            dest.add(entry.getKey(), entry.getLongValue());
        }
    }

}
