package net.minecraft.world.level;
// Stand-in for Minecraft's ItemLike.

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
