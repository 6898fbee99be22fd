package net.solritix.mixin;

import appeng.crafting.execution.ExecutingCraftingJob;
import appeng.crafting.inv.ListCraftingInventory;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessors for fields of {@code appeng.crafting.execution.ExecutingCraftingJob} that the
 * bulk-push needs: the outstanding-work map {@code tasks} (to read a plan's remaining count) and
 * {@code waitingFor} (the outputs the CPU expects to receive).
 */
@Mixin(value = ExecutingCraftingJob.class, remap = false)
public interface JobAccess {
    /**
     * Looked up by IPatternDetails. Values are cast to ProgressAccess, so they must be
     * TaskProgress instances.
     */
    @Accessor("tasks")
    Map<?, ?> solritix$tasks();

    @Accessor("waitingFor")
    ListCraftingInventory solritix$waitingFor();
}
