package net.minecraft.world.phys;
// Stand-in for Minecraft's BlockHitResult: the block and side a player clicked.

import net.minecraft.core.*;

public record BlockHitResult(Direction getDirection, BlockPos getBlockPos) {
}
