package appeng.api.networking;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.Nullable;

// Stand-in for AE2's managed grid node: its settings, and the node it makes in the level's grid.
public class IManagedGridNode {
    private final Object owner;
    private final IGridNodeListener<Object> listener;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private String tagName = "gridNode";
    private double idlePowerUsage;
    @Nullable
    private IGridNode node;

    @SuppressWarnings("unchecked")
    <T> IManagedGridNode(T owner, IGridNodeListener<? super T> listener) {
        this.owner = owner;
        this.listener = (IGridNodeListener<Object>) listener;
    }

    public IManagedGridNode setFlags(GridFlags... flags) {
        return this;
    }

    public IManagedGridNode setIdlePowerUsage(double usage) {
        idlePowerUsage = usage;
        return this;
    }

    public IManagedGridNode setInWorldNode(boolean inWorld) {
        return this;
    }

    public IManagedGridNode setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    public IManagedGridNode setExposedOnSides(Set<Direction> sides) {
        return this;
    }

    public <T> IManagedGridNode addService(Class<T> type, T service) {
        services.put(type, service);
        return this;
    }

    public IManagedGridNode setVisualRepresentation(ItemLike item) {
        return this;
    }

    @Nullable
    public IGridNode getNode() {
        return node;
    }

    public boolean isActive() {
        return node != null && node.isActive();
    }

    public void create(Level level, BlockPos pos) {
        if (node != null) return;
        node = new IGridNode(IGrid.of(level), owner, listener, services);
        node.getGrid().join(node);
    }

    public void destroy() {
        if (node == null) return;
        node.getGrid().leave(node);
        node = null;
    }

    public void saveToNBT(CompoundTag tag) {
        CompoundTag data = new CompoundTag();
        data.putDouble("idle", idlePowerUsage);
        tag.put(tagName, data);
    }

    public void loadFromNBT(CompoundTag tag) {
        if (tag.contains(tagName)) idlePowerUsage = tag.getCompound(tagName).getDouble("idle");
    }
}
