package net.solritix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for the field {@code value} of {@code ExecutingCraftingJob.TaskProgress}: the number
 * of remaining crafts of its plan.
 */
@Mixin(targets = "appeng.crafting.execution.ExecutingCraftingJob$TaskProgress", remap = false)
public interface ProgressAccess {
    @Accessor("value")
    long solritix$getValue();

    /**
     * Writes the job's own remaining count directly; nothing else is adjusted with it.
     */
    @Accessor("value")
    void solritix$setValue(long value);
}
