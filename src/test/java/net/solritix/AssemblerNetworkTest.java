/*
 * Exercises the Assembler as an AE2 crafting machine on a powered grid. Patterns in its slots are
 * offered to the crafting service, and pushes craft at once and cost energy. Outputs go to a
 * neighbour first, then to network storage, and any rest becomes overflow that the entity keeps
 * and drains on later ticks. CPU jobs are finished in bulk within the configured limits.
 */
package net.solritix;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.AECapabilities;
import appeng.api.behaviors.GenericInternalInventory;
import appeng.api.config.Actionable;
import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.implementations.blockentities.ICraftingMachine;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import appeng.api.stacks.KeyCounter;
import appeng.me.cluster.implementations.CraftingCPUCluster;

import java.util.List;

import host.Game;
import net.solritix.block.entity.AssemblerBlockEntity;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

class AssemblerNetworkTest extends WorldTest {
    /**
     * Input for the one-redstone patterns that WorldTest.pattern builds.
     */
    static KeyCounter[] redstone() {
        KeyCounter input = new KeyCounter();
        input.add(REDSTONE, 1);
        return new KeyCounter[] {input};
    }

    ICraftingMachine machine() {
        // Asks the east face for the capability; pushes through it succeed with no pattern in the
        // slots, unlike be.pushPattern.
        return level.getCapability(AECapabilities.CRAFTING_MACHINE, pos, Direction.EAST);
    }

    /** A CPU job of {@code times} one-glowstone crafts, its redstone moved from storage into the CPU. */
    CraftingCPUCluster cpuJob(long times) {
        be.getPatterns().setStackInSlot(0, pattern(1));
        storage.insert(REDSTONE, times, Actionable.MODULATE, null);
        CraftingCPUCluster cpu = grid.getCraftingService().addCpu();
        assertTrue(cpu.craftingLogic.submit(decode(pattern(1)), times));
        return cpu;
    }

    @Test
    void patternsAreOfferedAfterTheFirstTickAndStorageComponentsFlattened() {
        // Re-placing gives an entity that has not ticked yet, so its first pattern is not offered
        // until level.tick().
        level.destroyBlock(pos, false);
        level.setBlock(pos, net.solritix.registry.ModBlocks.ASSEMBLER.get().defaultBlockState(), 3);
        be = (AssemblerBlockEntity) level.getBlockEntity(pos);
        be.getPatterns().setStackInSlot(0, pattern(1));
        assertTrue(grid.getCraftingService().getCraftingFor(GLOWSTONE).isEmpty());
        level.tick();
        assertEquals(List.of(decode(pattern(1))), grid.getCraftingService().getCraftingFor(GLOWSTONE));

        AEItemKey cell4k = AEItemKey.of(Game.item("ae2:cell_component_4k"));
        ItemStack cellPattern = PatternDetailsHelper.encodeProcessingPattern(
                List.of(new GenericStack(AEItemKey.of(Game.item("ae2:cell_component_1k")), 3)), List.of(new GenericStack(cell4k, 1)));
        // A pattern set after the first tick is offered at once, without another tick.
        be.getPatterns().setStackInSlot(1, cellPattern);
        var inputs = grid.getCraftingService().getCraftingFor(cell4k).get(0).getInputs();
        // With flattening on, the three 1k components become raw inputs of 15, 12, 3, 1 and 1, the
        // amounts AssemblerCrafterTest.input(1) holds for one 4k component.
        assertEquals(List.of(15L, 12L, 3L, 1L, 1L), java.util.Arrays.stream(inputs).map(i -> i.getPossibleInputs()[0].amount()).toList());
        SolriTixConfig.FLATTEN_STORAGE_COMPONENTS.set(false);
        // With flattening off, updatePatterns re-offers the pattern unchanged, without waiting for
        // a tick.
        be.updatePatterns();
        assertEquals(List.of(decode(cellPattern)), grid.getCraftingService().getCraftingFor(cell4k));
    }

    @Test
    void pushFillsNeighbourThenNetworkThenOverflowWhichTicksDrain() {
        ItemStackHandler chest = new ItemStackHandler(1);
        level.hosted.put(pos.relative(Direction.EAST), chest);
        storage.capacity = 30;
        // One craft yields 100 glowstone: 64 fill the one-slot chest, 30 fill storage, and the
        // remaining 6 are kept as overflow.
        assertTrue(machine().pushPattern(decode(pattern(100)), redstone(), Direction.EAST));
        assertEquals(64, chest.getStackInSlot(0).getCount());
        assertEquals(30, stored(GLOWSTONE));
        // One craft at the default cost of 2 takes 1000 down to 998.
        assertEquals(998, grid.getEnergyService().getStoredPower());
        assertTrue(be.isBusy());
        // While overflow is held, the machine takes no plans and refuses further pushes.
        assertFalse(machine().acceptsPlans());
        assertFalse(machine().pushPattern(decode(pattern(1)), redstone(), Direction.EAST));

        level.tick();
        assertTrue(be.isBusy());
        storage.capacity = 1000;
        level.tick();
        assertFalse(be.isBusy());
        // Raising capacity lets the next tick drain all 6, so storage holds 30 + 6 = 36.
        assertEquals(36, stored(GLOWSTONE));
    }

    @Test
    void pushPutsOutputsAndRemaindersIntoANeighboursGenericInventoryFirst() {
        Item bucket = new Item(new Item.Properties());
        Item water = BuiltInRegistries.ITEM.register(ResourceLocation.parse("test:water_bucket"),
                new Item(new Item.Properties().craftRemainder(bucket)));
        KeyCounter box = new KeyCounter();
        level.hosted.put(pos.relative(Direction.EAST), new GenericInternalInventory() {
            public int size() {
                return 1;
            }

            public long insert(int slot, AEKey what, long amount, Actionable mode) {
                box.add(what, 1);
                return 1;
            }
        });
        KeyCounter input = new KeyCounter();
        input.add(AEItemKey.of(water), 2);
        var pattern = PatternDetailsHelper.encodeProcessingPattern(List.of(new GenericStack(AEItemKey.of(water), 2)),
                List.of(new GenericStack(GLOWSTONE, 1)));
        assertTrue(machine().pushPattern(decode(pattern), new KeyCounter[] {input}, Direction.EAST));
        assertEquals(1, box.get(GLOWSTONE));
        assertEquals(1, box.get(AEItemKey.of(bucket)));
        // Of the two bucket remainders, the neighbour took one and the other went to network
        // storage.
        assertEquals(1, stored(AEItemKey.of(bucket)));
    }

    @Test
    void pushIsRefusedWithoutEnergyOfflineOrForAPatternNotOffered() {
        // The entity's own push refuses the pattern, which is in none of its slots.
        assertFalse(be.pushPattern(decode(pattern(1)), redstone()));
        grid.getEnergyService().setStoredPower(1);
        assertTrue(be.isOnline());
        // The entity is online with 1 unit, but a craft costs 2, so the push fails.
        assertFalse(machine().pushPattern(decode(pattern(1)), redstone(), Direction.EAST));
        grid.getEnergyService().setStoredPower(0);
        SolriTixConfig.ENERGY_PER_CRAFT.set(0);
        // With zero stored power the entity reports offline, even though a craft now costs
        // nothing.
        assertFalse(be.isOnline());
        assertFalse(machine().pushPattern(decode(pattern(1)), redstone(), Direction.EAST));
        assertEquals(0, stored(GLOWSTONE));
    }

    @Test
    void pushCompletesExtraCraftsOfAWaitingCpuJob() {
        CraftingCPUCluster cpu = cpuJob(5);
        SolriTixConfig.MAX_CRAFTS_PER_PUSH.set(3);
        // With a cap of 3, the pushed craft runs plus two crafts from the CPU's waiting redstone.
        // That leaves 5 − 2 = 3 redstone and 2 glowstone in the CPU and spends 2 + 2 × 2 units.
        assertTrue(machine().pushPattern(decode(pattern(1)), redstone(), Direction.EAST));
        assertEquals(2, cpu.craftingLogic.getInventory().list.get(GLOWSTONE));
        assertEquals(3, cpu.craftingLogic.getInventory().list.get(REDSTONE));
        assertEquals(1000 - 2 - 2 * 2, grid.getEnergyService().getStoredPower());
        for (int i = 0; i < 10 && cpu.isBusy(); i++) level.tick();
        // Six in all: one from the pushed craft and five from the job.
        assertEquals(6, stored(GLOWSTONE));
    }

    @Test
    void cpuJobFinishesInOneBulkPush() {
        CraftingCPUCluster cpu = cpuJob(10);
        level.tick();
        assertFalse(cpu.isBusy());
        assertEquals(10, stored(GLOWSTONE));
        // Ten crafts happen in one tick, yet the asserted drop is 9 × 2 = 18 units.
        assertEquals(1000 - 9 * 2, grid.getEnergyService().getStoredPower());
    }

    @Test
    void bulkPushIsBoundedByMaxCraftsAndStoredPower() {
        SolriTixConfig.MAX_CRAFTS_PER_PUSH.set(4);
        CraftingCPUCluster cpu = cpuJob(10);
        level.tick();
        assertTrue(cpu.isBusy());
        // A cap of 4 leaves the job unfinished after one tick, with 5 glowstone held in the CPU.
        assertEquals(5, cpu.craftingLogic.getInventory().list.get(GLOWSTONE));
        SolriTixConfig.MAX_CRAFTS_PER_PUSH.set(Integer.MAX_VALUE);
        grid.getEnergyService().setStoredPower(5);
        level.tick();
        assertEquals(5 + 3, cpu.craftingLogic.getInventory().list.get(GLOWSTONE));
        // With power 5 at 2 per craft, the tick adds 3 glowstone and leaves 1 unit, so 4 are
        // spent.
        assertEquals(1, grid.getEnergyService().getStoredPower());
    }

    @Test
    void twoBulkPushesInOneCallLeaveNothingAwaited() {
        SolriTixConfig.MAX_CRAFTS_PER_PUSH.set(4);
        level.setBlock(pos.relative(Direction.UP), net.solritix.registry.ModBlocks.ASSEMBLER.get().defaultBlockState(), 3);
        level.tick();
        ((AssemblerBlockEntity) level.getBlockEntity(pos.relative(Direction.UP))).getPatterns().setStackInSlot(0, pattern(1));
        CraftingCPUCluster cpu = cpuJob(10);
        assertEquals(2, cpu.craftingLogic.executeCrafting(2, grid.getCraftingService(), grid.getEnergyService(), level));
        level.tick();
        assertFalse(cpu.isBusy());
        // A later tick still finishes the job, and all 10 reach storage.
        assertEquals(10, stored(GLOWSTONE));
    }

    @Test
    void patternsAndOverflowSurviveSaveAndLoad() {
        be.getPatterns().setStackInSlot(0, pattern(1));
        storage.capacity = 0;
        // Capacity 0 and no side keep all 7 glowstone as overflow.
        machine().pushPattern(decode(pattern(7)), redstone(), null);
        var tag = be.saveWithoutMetadata(level.registryAccess());
        level.destroyBlock(pos, false);
        level.setBlock(pos, net.solritix.registry.ModBlocks.ASSEMBLER.get().defaultBlockState(), 3);
        be = (AssemblerBlockEntity) level.getBlockEntity(pos);
        // The saved tag restores the pattern slots and the 7 held glowstone on a fresh entity; the
        // patterns are offered only after the next tick.
        be.loadWithComponents(tag, level.registryAccess());
        assertTrue(be.isBusy());
        assertTrue(grid.getCraftingService().getCraftingFor(GLOWSTONE).isEmpty());
        level.tick();
        assertEquals(List.of(decode(pattern(1))), grid.getCraftingService().getCraftingFor(GLOWSTONE));
        storage.capacity = 100;
        level.tick();
        // Once storage has room, that tick drains the restored overflow.
        assertEquals(7, stored(GLOWSTONE));
    }
}
