/*
 * Menu slot over one item handler slot; unlike NeoForge, Slot gets a null container here and set
 * skips setChanged.
 */
package net.neoforged.neoforge.items;
// Stand-in for NeoForge's SlotItemHandler: a menu slot over one slot of an item handler.

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public ItemStack getItem() {
        return itemHandler.getStackInSlot(index);
    }

    public void set(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
    }

    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && itemHandler.isItemValid(index, stack);
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(itemHandler.getSlotLimit(index), stack.getMaxStackSize());
    }
}
