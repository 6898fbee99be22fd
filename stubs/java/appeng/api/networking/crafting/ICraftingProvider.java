package appeng.api.networking.crafting;
// Stand-in for AE2's ICraftingProvider: offers patterns to the grid and takes pushes from CPUs.

import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.*;
import appeng.api.stacks.KeyCounter;

import java.util.List;

public interface ICraftingProvider {
    List<IPatternDetails> getAvailablePatterns();

    int getPatternPriority();

    boolean pushPattern(IPatternDetails patternDetails, KeyCounter[] inputHolder);

    boolean isBusy();

    static void requestUpdate(IManagedGridNode managedNode) {
        IGridNode node = managedNode.getNode();
        if (node != null) node.getGrid().getCraftingService().refresh(node);
    }
}
