package appeng.crafting.execution;
// Stand-in for AE2's CraftingCpuHelper: takes one execution's inputs from a CPU inventory, all or none.

import appeng.api.config.Actionable;
import appeng.api.crafting.IPatternDetails;
import appeng.api.stacks.*;
import appeng.crafting.inv.ListCraftingInventory;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class CraftingCpuHelper {
    /**
     * Level is unused here; AE2 uses it to test each candidate input with the input's isValid.
     */
    @Nullable
    public static KeyCounter[] extractPatternInputs(IPatternDetails details, ListCraftingInventory inv, Level level,
            KeyCounter expectedOutputs, KeyCounter expectedContainerItems) {
        IPatternDetails.IInput[] inputs = details.getInputs();
        KeyCounter[] taken = new KeyCounter[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            taken[i] = new KeyCounter();
            for (GenericStack possible : inputs[i].getPossibleInputs()) {
                long amount = possible.amount() * inputs[i].getMultiplier();
                if (inv.extract(possible.what(), amount, Actionable.SIMULATE) == amount) {
                    inv.extract(possible.what(), amount, Actionable.MODULATE);
                    taken[i].add(possible.what(), amount);
                    break;
                }
            }
            if (taken[i].isEmpty()) {
                reinjectPatternInputs(inv, taken);
                return null;
            }
        }
        for (int i = 0; i < inputs.length; i++) {
            for (var entry : taken[i]) {
                AEKey remaining = inputs[i].getRemainingKey(entry.getKey());
                if (remaining != null) expectedContainerItems.add(remaining, entry.getLongValue());
            }
        }
        for (GenericStack output : details.getOutputs()) expectedOutputs.add(output.what(), output.amount());
        return taken;
    }

    public static void reinjectPatternInputs(ListCraftingInventory inv, KeyCounter[] inputs) {
        for (KeyCounter input : inputs) {
            if (input == null) continue;
            for (var entry : input) inv.insert(entry.getKey(), entry.getLongValue(), Actionable.MODULATE);
        }
    }
}
