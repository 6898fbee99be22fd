package appeng.api.networking.storage;

import appeng.api.networking.IGrid;
import appeng.api.storage.MEStorage;

// Stand-in for AE2's storage service: the network inventory.
public class IStorageService {
    private final MEStorage inventory;

    public IStorageService(IGrid grid) {
        inventory = new MEStorage(grid);
    }

    public MEStorage getInventory() {
        return inventory;
    }
}
