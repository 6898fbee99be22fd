package appeng.api.stacks;
// Stand-in for AE2's GenericStack: a key and an amount, saved as the key's tag plus "#".

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;

public record GenericStack(AEKey what, long amount) {
    @Nullable
    public static GenericStack readTag(HolderLookup.Provider registries, CompoundTag tag) {
        AEItemKey what = AEItemKey.fromTag(tag);
        return what == null ? null : new GenericStack(what, tag.getLong("#"));
    }

    public static CompoundTag writeTag(HolderLookup.Provider registries, GenericStack stack) {
        CompoundTag tag = stack.what().toTag();
        tag.putLong("#", stack.amount());
        return tag;
    }
}
