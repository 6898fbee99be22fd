package net.minecraft.nbt;
// Stand-in for Minecraft's NBT Tag: the type ids of the tags kept here.

public interface Tag {
    int TAG_LIST = 9, TAG_COMPOUND = 10;
}
