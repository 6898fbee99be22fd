/*
 * Menu behind the Assembler screen: it lays out the block entity's nine pattern slots as a 3x3
 * grid, then the player's 27 main inventory slots and 9 hotbar slots, giving menu indices 0–8,
 * 9–35 and 36–44. It also syncs the entity's data values so the client can show whether the entity
 * is online.
 */
package net.solritix.menu;

import net.solritix.block.entity.AssemblerBlockEntity;
import net.solritix.registry.ModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

public class AssemblerMenu extends AbstractContainerMenu {

    private static final int PATTERN_SLOTS = AssemblerBlockEntity.PATTERN_SLOTS;

    private final AssemblerBlockEntity blockEntity;
    private final ContainerData data;

    /** Client side: the server sends the block position when the menu opens. */
    public AssemblerMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, (AssemblerBlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()));
    }

    public AssemblerMenu(int id, Inventory inv, AssemblerBlockEntity blockEntity) {
        super(ModMenus.ASSEMBLER.get(), id);
        this.blockEntity = blockEntity;
        // Sharing the entity's data object lets addDataSlots copy its server values into the
        // client menu.
        this.data = blockEntity.data;
        // The 3x3 pattern grid sits where the dispenser background draws its slots.
        for (int i = 0; i < PATTERN_SLOTS; i++) {
            // Slot i sits at column i % 3 and row i / 3; slot 4, for instance, is at x 80, y 35.
            addSlot(new SlotItemHandler(blockEntity.getPatterns(), i, 62 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, 8 + col * 18, 142));
        }
        addDataSlots(data);
    }

    public boolean isOnline() {
        return data.get(0) != 0;
    }

    /** Shift-click moves a pattern from the grid to the player, or from the player into the grid. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // A grid pattern is merged into slots 9 to 44 searching from the end, so the last hotbar
        // slot is tried first; a player item goes into the grid from slot 0 up.
        boolean moved = index < PATTERN_SLOTS
                ? moveItemStackTo(stack, PATTERN_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, PATTERN_SLOTS, false);
        // Returning the copy makes vanilla repeat the shift-click while the same item stays in the
        // slot; returning EMPTY stops it.
        if (!moved) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(blockEntity, player);
    }
}
