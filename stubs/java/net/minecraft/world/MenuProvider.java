package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

// Stand-in for Minecraft's MenuProvider: names a menu and makes its server side.
public interface MenuProvider {
    Component getDisplayName();

    AbstractContainerMenu createMenu(int id, Inventory inv, Player player);
}
