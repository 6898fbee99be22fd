package net.minecraft.network;
// Stand-in for Minecraft's RegistryFriendlyByteBuf: values are queued as written, not encoded to bytes.

import java.util.*;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final Queue<Object> values = new ArrayDeque<>();

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        values.add(pos);
        return this;
    }

    public BlockPos readBlockPos() {
        return (BlockPos) values.remove();
    }
}
