package appeng.api.crafting;
// Stand-in for AE2's IPatternDetails: a pattern's inputs and outputs.

import appeng.api.stacks.*;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike AE2's interface, this one has no getDefinition method.
 */
public interface IPatternDetails {
    IInput[] getInputs();

    List<GenericStack> getOutputs();

    default GenericStack getPrimaryOutput() {
        return getOutputs().get(0);
    }

    interface IInput {
        GenericStack[] getPossibleInputs();

        long getMultiplier();

        @Nullable
        AEKey getRemainingKey(AEKey template);
    }
}
