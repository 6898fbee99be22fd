package net.minecraft.core;
// Stand-in for Minecraft's Registry: ids to values and back, with an optional default value.

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.*;

public final class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Supplier<T> defaultValue;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Supplier<T> defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value != null ? value : defaultValue.get();
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        // A repeated id replaces the old value here, and the old value's reverse entry stays;
        // Minecraft rejects duplicate keys.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }
}
