package net.minecraft.world.level.block;
// Stand-in for Minecraft's Blocks: air, which a removed block leaves.

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
}
