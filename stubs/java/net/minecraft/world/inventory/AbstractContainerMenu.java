/*
 * Keeps slots in a plain list and moves stacks between them in two passes: first it merges into
 * matching stacks, then it fills empty slots.
 */
package net.minecraft.world.inventory;
// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots and moving stacks between slots.

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /**
     * Does nothing in this stub, so data values are never kept in step, unlike Minecraft, which
     * adds each one as a synced data slot.
     */
    protected void addDataSlots(ContainerData data) {
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.getItem();
                if (!slot.mayPlace(stack) || (pass == 0) == there.isEmpty()
                        || (pass == 0 && !ItemStack.isSameItemSameComponents(stack, there))) continue;
                int room = slot.getMaxStackSize(stack) - there.getCount();
                if (room <= 0) continue;
                int count = Math.min(room, stack.getCount());
                slot.set(stack.copyWithCount(there.getCount() + count));
                stack.shrink(count);
                moved = true;
            }
        }
        return moved;
    }
}
