package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

// Stand-in for Minecraft's Blocks: air, which a removed block leaves.
public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
}
