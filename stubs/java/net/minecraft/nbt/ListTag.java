package net.minecraft.nbt;
// Stand-in for Minecraft's ListTag: a list of compound tags.

import java.util.ArrayList;

public final class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) {
        return get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
