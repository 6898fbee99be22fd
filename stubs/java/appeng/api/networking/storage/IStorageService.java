package appeng.api.networking.storage;
// Stand-in for AE2's storage service: the network inventory.

import appeng.api.networking.IGrid;
import appeng.api.storage.MEStorage;

public class IStorageService {
    private final MEStorage inventory;

    public IStorageService(IGrid grid) {
        inventory = new MEStorage(grid);
    }

    public MEStorage getInventory() {
        return inventory;
    }
}
