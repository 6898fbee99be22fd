/*
 * Drives the Assembler through the player and the block faces. Right-clicking opens separate
 * server and client menus whose shift-clicks move patterns and whose screen shows the online
 * state. The item handler lets hoppers insert one pattern per slot and nothing else, and the
 * comparator and break drops follow the entity's contents.
 */
package net.solritix;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.AECapabilities;
import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.stacks.KeyCounter;

import net.solritix.menu.AssemblerMenu;
import net.solritix.registry.ModBlocks;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.junit.jupiter.api.Test;

class AssemblerWorldTest extends WorldTest {
    @Test
    void rightClickOpensMenuAndScreen() {
        Player player = new Player(level);
        player.getInventory().setItem(0, pattern(1));
        // The player ends with a server menu and a screen holding its own client menu, checked
        // below to be different objects.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Direction.UP, pos));
        AssemblerMenu server = (AssemblerMenu) player.containerMenu;
        AssemblerMenu client = (AssemblerMenu) player.screen.getMenu();
        assertNotSame(server, client);
        // 9 pattern slots + 27 main inventory slots + 9 hotbar slots = 45.
        assertEquals(45, client.slots.size());
        assertFalse(client.slots.get(0).mayPlace(new ItemStack(Items.REDSTONE)));
        assertEquals(1, client.slots.get(0).getMaxStackSize(pattern(1)));

        // Menu slot 36 is hotbar slot 0, where the pattern sits; the shift-click moves it into
        // grid slot 0.
        client.quickMoveStack(player, 36);
        assertTrue(ItemStack.isSameItemSameComponents(pattern(1), be.getPatterns().getStackInSlot(0)));
        assertTrue(player.getInventory().getItem(0).isEmpty());
        client.quickMoveStack(player, 0);
        assertTrue(be.getPatterns().getStackInSlot(0).isEmpty());
        // The reverse search puts it back in the last hotbar slot, inventory index 8.
        assertFalse(player.getInventory().getItem(8).isEmpty());

        GuiGraphics graphics = new GuiGraphics();
        player.screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.containsAll(java.util.List.of("Assembler", "Online")), graphics.drawn.toString());
        grid.getEnergyService().setStoredPower(0);
        player.screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.contains("Offline"));
    }

    @Test
    void hopperInsertsPatternsOnlyOneASlot() {
        var handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.NORTH);
        assertTrue(ItemHandlerHelper.insertItem(handler, pattern(1), false).isEmpty());
        // Slot 0 already holds its one pattern, so a direct insert there is refused; the helper
        // below moves on to slot 1.
        assertFalse(handler.insertItem(0, pattern(2), false).isEmpty());
        assertTrue(ItemHandlerHelper.insertItem(handler, pattern(2), false).isEmpty());
        assertEquals(1, handler.getStackInSlot(1).getCount());
        // A non-pattern comes back whole.
        assertEquals(1, ItemHandlerHelper.insertItem(handler, new ItemStack(Items.REDSTONE), false).getCount());
        // Both hopper-inserted patterns are offered at once, since the entity ticked when placed.
        assertEquals(2, grid.getCraftingService().getCraftingFor(GLOWSTONE).size());
    }

    @Test
    void comparatorCountsPatternsAndBreakingDropsAll() {
        var state = level.getBlockState(pos);
        assertEquals(0, state.getAnalogOutputSignal(level, pos));
        be.getPatterns().insertItem(0, pattern(1), false);
        // An empty grid gives 0, one pattern gives 2, and all nine give 15.
        assertEquals(2, state.getAnalogOutputSignal(level, pos));
        for (int i = 1; i < 9; i++) be.getPatterns().insertItem(i, pattern(1), false);
        assertEquals(15, state.getAnalogOutputSignal(level, pos));

        storage.capacity = 0;
        KeyCounter input = new KeyCounter();
        input.add(REDSTONE, 1);
        level.getCapability(AECapabilities.CRAFTING_MACHINE, pos, null).pushPattern(decode(pattern(5)), new KeyCounter[] {input}, null);
        level.destroyBlock(pos, true);
        // 11 drops: the block's own item, then the nine patterns, then the 5 overflow glowstone as
        // one stack.
        assertEquals(11, level.drops.size());
        assertSame(ModBlocks.ASSEMBLER.get().asItem(), level.drops.get(0).getItem());
        assertTrue(PatternDetailsHelper.isEncodedPattern(level.drops.get(9)));
        assertEquals(5, level.drops.get(10).getCount());
        assertNull(level.getBlockEntity(pos));
    }
}
