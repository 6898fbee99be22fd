package net.neoforged.neoforge.capabilities;
// Stand-in for NeoForge's BlockCapability: a name, the type it gives and the providers registered per block entity type.

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;

public record BlockCapability<T, C>(ResourceLocation name, Class<T> typeClass,
        Map<BlockEntityType<?>, BiFunction<Object, C, T>> providers) {
    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return new BlockCapability<>(name, typeClass, new HashMap<>());
    }
}
