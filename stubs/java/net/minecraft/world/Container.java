package net.minecraft.world;
// Stand-in for Minecraft's Container: numbered item slots.

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        // Unlike Minecraft, the player's reach is not checked.
        return !be.isRemoved() && player.level() == be.getLevel() && be.getLevel().getBlockEntity(be.getBlockPos()) == be;
    }
}
