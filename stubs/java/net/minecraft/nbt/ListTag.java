package net.minecraft.nbt;

import java.util.ArrayList;

// Stand-in for Minecraft's ListTag: a list of compound tags.
public final class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) {
        return get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
