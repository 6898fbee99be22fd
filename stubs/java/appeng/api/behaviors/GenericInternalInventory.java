package appeng.api.behaviors;
// Stand-in for AE2's GenericInternalInventory: slots that take any key, such as an ME interface's.

import appeng.api.config.Actionable;
import appeng.api.stacks.AEKey;

public interface GenericInternalInventory {
    int size();

    long insert(int slot, AEKey what, long amount, Actionable mode);
}
