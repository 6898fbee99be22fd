package appeng.api.stacks;
// Stand-in for AE2's AEKey: what the network stores; only items exist here.

import net.minecraft.nbt.CompoundTag;

public abstract class AEKey {
    abstract CompoundTag toTag();
}
