package appeng.api.stacks;
// Stand-in for AE2's AEItemKey: an item with its components, equal by both.

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class AEItemKey extends AEKey {
    private final Item item;
    @Nullable
    private final CompoundTag components;

    private AEItemKey(Item item, @Nullable CompoundTag components) {
        this.item = item;
        this.components = components;
    }

    public static AEItemKey of(ItemLike item) {
        return new AEItemKey(item.asItem(), null);
    }

    @Nullable
    public static AEItemKey of(ItemStack stack) {
        return stack.isEmpty() ? null : new AEItemKey(stack.getItem(), stack.components);
    }

    public Item getItem() {
        return item;
    }

    public ItemStack toStack(int count) {
        ItemStack stack = new ItemStack(item, count);
        // The stack is given the key's own tag object, not a copy, so a change to one shows in the
        // other; AE2's item keys hold components that cannot be changed.
        stack.components = components;
        return stack;
    }

    CompoundTag toTag() {
        return toStack(1).save(null);
    }

    static AEItemKey fromTag(CompoundTag tag) {
        return of(ItemStack.parseOptional(null, tag));
    }

    public boolean equals(Object o) {
        return o instanceof AEItemKey k && k.item == item && Objects.equals(k.components, components);
    }

    public int hashCode() {
        return Objects.hash(item, components);
    }

    public String toString() {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }
}
