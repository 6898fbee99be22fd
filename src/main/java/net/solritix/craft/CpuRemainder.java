/*
 * Runs extra executions of one pattern inside a running AE2 crafting CPU job by reading and
 * writing the job's private state through reflected fields. The fields are looked up once when the
 * class loads, and any that cannot be found is null; completeRemainder then returns 0 if a field
 * it checks is null, and logicOf returns null if the logic field is. For each extra execution, the
 * pattern's inputs are pulled from the CPU inventory and the task's remaining count drops by one.
 * The expected outputs and containers are then inserted into both the job's waitingFor list and
 * the CPU logic.
 */
package net.solritix.craft;

import appeng.api.config.Actionable;
import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.crafting.ICraftingCPU;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.crafting.execution.CraftingCpuHelper;
import appeng.crafting.execution.CraftingCpuLogic;
import appeng.crafting.inv.ListCraftingInventory;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.world.level.Level;

/** Reaches the {@code ExecutingCraftingJob.tasks} entry of a specific pattern in AE2's crafting CPU via reflection. */
public final class CpuRemainder {

    /**
     * JOB yields the job held by the CPU logic, and TASKS maps each pattern to a progress object
     * whose long value, read through PROGRESS_VALUE, counts the executions still outstanding.
     */
    private static final Field JOB = field("appeng.crafting.execution.CraftingCpuLogic", "job");
    private static final Field TASKS = field("appeng.crafting.execution.ExecutingCraftingJob", "tasks");
    private static final Field WAITING_FOR = field("appeng.crafting.execution.ExecutingCraftingJob", "waitingFor");
    private static final Field PROGRESS_VALUE =
            field("appeng.crafting.execution.ExecutingCraftingJob$TaskProgress", "value");
    /**
     * CRAFTING_LOGIC is checked inside logicOf rather than in the guard of completeRemainder.
     */
    private static final Field CRAFTING_LOGIC =
            field("appeng.me.cluster.implementations.CraftingCPUCluster", "craftingLogic");

    private CpuRemainder() {
    }

    /**
     * Tries to advance the running CPU job of {@code cpu} by up to {@code maxExtra} additional executions of {@code pattern}.
     * Each execution extracts the pattern inputs from the CPU inventory and credits the expected outputs and containers to the
     * job. The last outstanding execution is always left to the job. Returns the number of executions completed.
     */
    public static int completeRemainder(ICraftingCPU cpu, IPatternDetails pattern, Level level, int maxExtra) {
        if (maxExtra <= 0 || cpu == null || pattern == null || level == null || JOB == null || TASKS == null
                || WAITING_FOR == null || PROGRESS_VALUE == null)
            return 0;
        try {
            CraftingCpuLogic logic = logicOf(cpu);
            if (logic == null) return 0;
            Object job = JOB.get(logic);
            if (job == null) return 0;
            Map<?, ?> tasks = (Map<?, ?>) TASKS.get(job);
            if (tasks == null) return 0;
            Object progress = tasks.get(pattern);
            if (progress == null) return 0;
            // Example: with 5 remaining and maxExtra 10, target is min(4, 10) = 4 executions, so
            // the job keeps one.
            long remaining = PROGRESS_VALUE.getLong(progress);
            if (remaining <= 1) return 0; // the last execution stays with the job itself
            long target = Math.min(remaining - 1, maxExtra);
            ListCraftingInventory inv = logic.getInventory();
            ListCraftingInventory waitingFor = (ListCraftingInventory) WAITING_FOR.get(job);
            int completed = 0;
            for (long i = 0; i < target; i++) {
                KeyCounter expectedOutputs = new KeyCounter();
                KeyCounter expectedContainers = new KeyCounter();
                KeyCounter[] inputs = CraftingCpuHelper.extractPatternInputs(
                        pattern, inv, level, expectedOutputs, expectedContainers);
                // A null result means the inventory cannot supply another execution, so the loop
                // stops and the returned count can be below target.
                if (inputs == null) break;
                // Re-reads the stored value instead of using remaining, so each decrement builds
                // on what the field currently holds.
                PROGRESS_VALUE.setLong(progress, PROGRESS_VALUE.getLong(progress) - 1);
                credit(logic, waitingFor, expectedOutputs);
                credit(logic, waitingFor, expectedContainers);
                completed++;
            }
            return completed;
        } catch (Throwable t) {
            return 0;
        }
    }

    private static CraftingCpuLogic logicOf(ICraftingCPU cpu) {
        if (CRAFTING_LOGIC == null) return null;
        try {
            Object o = CRAFTING_LOGIC.get(cpu);
            return o instanceof CraftingCpuLogic l ? l : null;
        } catch (Throwable t) {
            return null;
        }
    }

    private static void credit(CraftingCpuLogic logic, ListCraftingInventory waitingFor, KeyCounter stacks) {
        for (Object2LongMap.Entry<AEKey> e : stacks) {
            AEKey key = e.getKey();
            long amount = e.getLongValue();
            if (key == null || amount <= 0) continue;
            waitingFor.insert(key, amount, Actionable.MODULATE);
            logic.insert(key, amount, Actionable.MODULATE);
        }
    }

    /**
     * Any failure, such as a missing class or field or refused access, yields null, so static
     * initialisation still completes.
     */
    private static Field field(String className, String name) {
        try {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }
}
