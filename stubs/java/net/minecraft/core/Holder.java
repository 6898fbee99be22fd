package net.minecraft.core;
// Stand-in for Minecraft's Holder: a registry entry with its key and tags.

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    final class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final T value;
        private Set<TagKey<T>> tags = Set.of();

        public Reference(Registry<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        public ResourceKey<T> key() {
            // An unregistered value gives a null location here, where Minecraft throws.
            return ResourceKey.create(registry.key(), registry.getKey(value));
        }

        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        public void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }
    }
}
