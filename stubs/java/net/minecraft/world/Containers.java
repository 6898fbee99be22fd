package net.minecraft.world;
// Stand-in for Minecraft's Containers: a dropped stack is kept in the level's drop list.

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        level.drops.add(stack.copy());
    }
}
