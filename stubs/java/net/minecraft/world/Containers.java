package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's Containers: a dropped stack is kept in the level's drop list.
public final class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        level.drops.add(stack.copy());
    }
}
