package net.minecraft.network;

import java.util.*;

import net.minecraft.core.BlockPos;

// Stand-in for Minecraft's RegistryFriendlyByteBuf: values are queued as written, not encoded to bytes.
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
