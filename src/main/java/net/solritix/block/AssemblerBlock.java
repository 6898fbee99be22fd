/*
 * Block for the Assembler: each placement gets its own AssemblerBlockEntity. A right-click on the
 * server opens that entity's menu and sends the block position to the client, and the block hands
 * both the comparator reading and the drops on removal to the entity.
 */
package net.solritix.block;

import net.solritix.block.entity.AssemblerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class AssemblerBlock extends Block implements EntityBlock {

    public AssemblerBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AssemblerBlockEntity(pos, state);
    }

    /** Opens the menu on the server; the client menu reads the position sent with it. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof AssemblerBlockEntity be) {
            // The position written here is what AssemblerMenu's client constructor reads back to
            // find its block entity, so the two must stay in step.
            player.openMenu(be, buf -> buf.writeBlockPos(pos));
        }
        // Vanilla's sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on
        // the server.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    /** Drops the patterns and overflow only when the block really goes, not on a state change. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // This has to run before super.onRemove, which removes the block entity; otherwise there
        // would be nothing left to drop.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof AssemblerBlockEntity be) {
            be.dropContents(level, pos);
        }
        super.onRemove(state, level, pos, newState, moved);
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof AssemblerBlockEntity be ? be.comparatorOutput() : 0;
    }
}
