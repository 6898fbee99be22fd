package net.minecraft.world.phys;

import net.minecraft.core.*;

// Stand-in for Minecraft's BlockHitResult: the block and side a player clicked.
public record BlockHitResult(Direction getDirection, BlockPos getBlockPos) {
}
