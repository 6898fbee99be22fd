package net.minecraft.nbt;

// Stand-in for Minecraft's NBT Tag: the type ids of the tags kept here.
public interface Tag {
    int TAG_INT = 3, TAG_LONG = 4, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;
}
