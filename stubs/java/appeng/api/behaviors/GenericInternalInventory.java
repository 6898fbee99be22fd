package appeng.api.behaviors;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEKey;

// Stand-in for AE2's GenericInternalInventory: slots that take any key, such as an ME interface's.
public interface GenericInternalInventory {
    int size();

    long insert(int slot, AEKey what, long amount, Actionable mode);
}
