package appeng.api.networking.ticking;

import appeng.api.networking.IGridNode;

// Stand-in for AE2's IGridTickable: a grid service ticked by the grid.
public interface IGridTickable {
    TickingRequest getTickingRequest(IGridNode node);

    TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall);
}
