package appeng.api.stacks;

import net.minecraft.nbt.CompoundTag;

// Stand-in for AE2's AEKey: what the network stores; only items exist here.
public abstract class AEKey {
    abstract CompoundTag toTag();
}
