package net.minecraft.nbt;
// Stand-in for Minecraft's CompoundTag: named ints, longs, doubles, strings, lists and compounds.

import java.util.*;

public record CompoundTag(Map<String, Object> tags) implements Tag {
    public CompoundTag() {
        this(new HashMap<>());
    }

    public void put(String key, Tag value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long getLong(String key) {
        return tags.get(key) instanceof Number n ? n.longValue() : 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * type is ignored here, whereas Minecraft gives an empty list when the stored list's element
     * type differs.
     */
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag l ? l : new ListTag();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        Object v = tags.get(key);
        // Other type ids only test presence.
        return type == TAG_LIST ? v instanceof ListTag : type == TAG_COMPOUND ? v instanceof CompoundTag : v != null;
    }
}
