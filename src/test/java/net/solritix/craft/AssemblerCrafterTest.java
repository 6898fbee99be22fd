/*
 * Tests AssemblerCrafter.craft and countAll. craft turns the materials in an input handler into up
 * to a requested number of storage components in an output handler and returns a Result of status
 * and count. countAll totals the input per ingredient kind. The input helper fills slots 0 to 4
 * with n sets of raw materials and the slots from 5 with extra stacks.
 */
package net.solritix.craft;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import net.solritix.craft.AssemblerCrafter.Result;
import net.solritix.craft.AssemblerCrafter.Status;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

class AssemblerCrafterTest {
    /** An input with n sets of the raw materials of a 4k component, plus the given stacks. */
    static ItemStackHandler input(int n, ItemStack... extra) {
        ItemStackHandler input = new ItemStackHandler(9);
        input.setStackInSlot(0, new ItemStack(Items.REDSTONE, 15 * n));
        input.setStackInSlot(1, new ItemStack(Game.item("ae2:certus_quartz_crystal"), 12 * n));
        input.setStackInSlot(2, new ItemStack(Game.item("ae2:logic_processor"), 3 * n));
        input.setStackInSlot(3, new ItemStack(Game.item("ae2:calculation_processor"), n));
        input.setStackInSlot(4, new ItemStack(Game.item("ae2:quartz_glass"), n));
        for (int i = 0; i < extra.length; i++) input.setStackInSlot(5 + i, extra[i]);
        return input;
    }

    static int count(ItemStackHandler handler) {
        int n = 0;
        // Sums counts over all slots, to show that a failed craft took nothing.
        for (int i = 0; i < handler.getSlots(); i++) n += handler.getStackInSlot(i).getCount();
        return n;
    }

    @Test
    void craftsFromCellsPresentFirstThenRawMaterials() {
        ItemStackHandler input = input(1, new ItemStack(Game.item("ae2:cell_component_1k"), 1));
        ItemStackHandler output = new ItemStackHandler(1);
        assertEquals(new Result(Status.OK, 1), AssemblerCrafter.craft(input, output, StorageTier.K4, 1));
        assertTrue(StorageTier.isComponent(output.getStackInSlot(0), StorageTier.K4));
        // The 1k component in slot 5 is used up first.
        assertTrue(input.getStackInSlot(5).isEmpty());
        int[] left = AssemblerCrafter.countAll(input);
        // From 15, 12, 3, 1 and 1, the leftover 4 redstone, 4 certus and 1 logic are the raw share
        // that the present 1k component replaced.
        assertEquals(4, left[IngredientKind.REDSTONE.ordinal()]);
        assertEquals(4, left[IngredientKind.CERTUS.ordinal()]);
        assertEquals(1, left[IngredientKind.LOGIC.ordinal()]);
        assertEquals(0, left[IngredientKind.CALC.ordinal()] + left[IngredientKind.QUARTZ_GLASS.ordinal()]);
    }

    @Test
    void countIsBoundedByScarcestMaterialAndOutputSpace() {
        ItemStackHandler output = new ItemStackHandler(1);
        // Five are asked for, but two sets of materials allow only 2.
        assertEquals(new Result(Status.OK, 2), AssemblerCrafter.craft(input(2), output, StorageTier.K4, 5));
        output.setStackInSlot(0, new ItemStack(Game.item("ae2:cell_component_4k"), 63));
        // 63 of 64 already in the output leave room for 1.
        assertEquals(new Result(Status.OK, 1), AssemblerCrafter.craft(input(2), output, StorageTier.K4, 2));
        ItemStackHandler oneCell = new ItemStackHandler(1) {
            public int getSlotLimit(int slot) {
                return 1;
            }
        };
        ItemStack dust = new ItemStack(Items.REDSTONE, 1);
        ItemStackHandler fullInput = input(3, dust, dust, dust, dust);
        // The output's slot limit of 1 allows one craft despite three sets of materials.
        assertEquals(new Result(Status.OK, 1), AssemblerCrafter.craft(fullInput, oneCell, StorageTier.K4, 2));
        // That craft took all 15 redstone from slot 0 and none of the single dusts in slots 5 to
        // 8.
        assertEquals(45 - 15, fullInput.getStackInSlot(0).getCount());
    }

    @Test
    void reportsMissingNoSpaceAndNone() {
        ItemStackHandler short1 = input(1);
        short1.extractItem(4, 1, false);
        int before = count(short1);
        // Without the quartz glass nothing is made, and the count below shows nothing was taken.
        assertEquals(new Result(Status.MISSING, 0), AssemblerCrafter.craft(short1, new ItemStackHandler(1), StorageTier.K4, 1));
        assertEquals(before, count(short1));
        ItemStackHandler full = new ItemStackHandler(1);
        full.setStackInSlot(0, new ItemStack(Items.REDSTONE, 64));
        assertEquals(new Result(Status.NO_SPACE, 0), AssemblerCrafter.craft(input(1), full, StorageTier.K4, 1));
        // Asking for zero gives NONE rather than OK with 0.
        assertEquals(new Result(Status.NONE, 0), AssemblerCrafter.craft(input(1), new ItemStackHandler(1), StorageTier.K4, 0));
    }
}
