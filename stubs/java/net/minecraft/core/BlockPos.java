package net.minecraft.core;
// Stand-in for Minecraft's BlockPos: an immutable block position.

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos relative(Direction d) {
        return new BlockPos(getX + d.x, getY + d.y, getZ + d.z);
    }
}
