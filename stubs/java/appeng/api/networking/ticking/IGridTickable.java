package appeng.api.networking.ticking;
// Stand-in for AE2's IGridTickable: a grid service ticked by the grid.

import appeng.api.networking.IGridNode;

public interface IGridTickable {
    TickingRequest getTickingRequest(IGridNode node);

    TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall);
}
