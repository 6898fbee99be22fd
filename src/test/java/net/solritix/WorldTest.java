/*
 * Shared fixture for the world tests: each test gets its own level, grid and storage. The helpers
 * build, decode and count the one-redstone-to-glowstone patterns that the subclasses push.
 */
package net.solritix;

import appeng.api.config.Actionable;
import appeng.api.crafting.IPatternDetails;
import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.networking.IGrid;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;
import appeng.api.storage.MEStorage;

import java.util.List;

import net.solritix.block.entity.AssemblerBlockEntity;
import net.solritix.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;

/** A level with a grid of 1000 AE and an Assembler placed and ticked once; the config at its defaults. */
abstract class WorldTest {
    static final AEItemKey REDSTONE = AEItemKey.of(Items.REDSTONE);
    static final AEItemKey GLOWSTONE = AEItemKey.of(Items.GLOWSTONE_DUST);

    final Level level = new Level();
    final IGrid grid = IGrid.of(level);
    final MEStorage storage = grid.getStorageService().getInventory();
    final BlockPos pos = new BlockPos(0, 64, 0);
    AssemblerBlockEntity be;

    @BeforeEach
    void place() {
        // Config values are static, so reloading the spec puts back any value an earlier test set.
        SolriTixConfig.SPEC.load();
        grid.getEnergyService().setStoredPower(1000);
        level.setBlock(pos, ModBlocks.ASSEMBLER.get().defaultBlockState(), 3);
        // One tick, so the placed Assembler offers at once any pattern the test puts in later.
        level.tick();
        be = (AssemblerBlockEntity) level.getBlockEntity(pos);
    }

    /** One redstone makes {@code glowstone} glowstone dust. */
    static ItemStack pattern(long glowstone) {
        // The argument is the craft's yield: pattern(100) turns 1 redstone into 100 dust.
        return PatternDetailsHelper.encodeProcessingPattern(List.of(new GenericStack(REDSTONE, 1)),
                List.of(new GenericStack(GLOWSTONE, glowstone)));
    }

    IPatternDetails decode(ItemStack pattern) {
        return PatternDetailsHelper.decodePattern(pattern, level);
    }

    long stored(AEItemKey key) {
        // SIMULATE with Long.MAX_VALUE reports the whole stored amount without removing any, so
        // checks can repeat.
        return storage.extract(key, Long.MAX_VALUE, Actionable.SIMULATE, null);
    }
}
