package appeng.api.networking.ticking;
// Stand-in for AE2's tick manager: awake devices tick every level tick; a sleeping one waits for alertDevice.

import appeng.api.networking.IGridNode;

import java.util.*;

public class ITickManager {
    private final Map<IGridNode, Boolean> awake = new LinkedHashMap<>();

    public void add(IGridNode node, IGridTickable tickable) {
        awake.put(node, !tickable.getTickingRequest(node).isSleeping());
    }

    public void remove(IGridNode node) {
        awake.remove(node);
    }

    public boolean alertDevice(IGridNode node) {
        return awake.replace(node, true) != null;
    }

    /**
     * Awake devices tick every level tick with 1 passed; AE2 paces them by requested rates.
     */
    public void tick() {
        for (IGridNode node : List.copyOf(awake.keySet())) {
            if (awake.get(node) == Boolean.TRUE
                    && node.getService(IGridTickable.class).tickingRequest(node, 1) == TickRateModulation.SLEEP) {
                awake.replace(node, false);
            }
        }
    }
}
