package appeng.api.networking;
// Stand-in for AE2's IGridNodeListener: told when its node's state changes.

public interface IGridNodeListener<T> {
    void onSaveChanges(T owner, IGridNode node);

    void onStateChanged(T owner, IGridNode node, State state);

    enum State {
        POWER, GRID_BOOT
    }
}
