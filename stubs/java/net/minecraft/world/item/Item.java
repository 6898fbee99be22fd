/*
 * Keeps a crafting remainder and a registry holder per item; stack size is fixed.
 */
package net.minecraft.world.item;
// Stand-in for Minecraft's Item: stacks of 64, an optional crafting remainder and its registry holder.

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Holder.Reference<Item> builtInRegistryHolder = new Holder.Reference<>(BuiltInRegistries.ITEM, this);
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    public Item asItem() {
        return this;
    }

    public int getMaxStackSize() {
        // Always 64 in this stub, unlike Minecraft, which reads the size set in the item's
        // properties.
        return 64;
    }

    @Nullable
    public Item getCraftingRemainingItem() {
        return craftingRemainingItem;
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return builtInRegistryHolder;
    }

    public static class Properties {
        Item craftingRemainingItem;

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }
    }
}
