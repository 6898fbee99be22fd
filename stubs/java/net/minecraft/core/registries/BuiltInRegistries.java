package net.minecraft.core.registries;
// Stand-in for Minecraft's BuiltInRegistries; an unknown item id gives air.

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    /**
     * An unknown block id gives null here, where Minecraft's block registry gives air.
     */
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, () -> null);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, () -> Items.AIR);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE, () -> null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU, () -> null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB, () -> null);
}
