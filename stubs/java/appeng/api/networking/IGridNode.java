package appeng.api.networking;
// Stand-in for AE2's IGridNode: a node in its level's grid, active while it is in the grid and the grid has power.

import java.util.Map;

public class IGridNode {
    private final IGrid grid;
    private final Object owner;
    private final IGridNodeListener<Object> listener;
    private final Map<Class<?>, Object> services;

    IGridNode(IGrid grid, Object owner, IGridNodeListener<Object> listener, Map<Class<?>, Object> services) {
        this.grid = grid;
        this.owner = owner;
        this.listener = listener;
        this.services = services;
    }

    public IGrid getGrid() {
        return grid;
    }

    public boolean isActive() {
        return grid.contains(this) && grid.getEnergyService().getStoredPower() > 0;
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    void notify(IGridNodeListener.State state) {
        listener.onStateChanged(owner, this, state);
    }
}
