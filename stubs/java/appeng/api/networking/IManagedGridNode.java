package appeng.api.networking;
// Stand-in for AE2's managed grid node: its settings, and the node it makes in the level's grid.

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.Nullable;

public class IManagedGridNode {
    private final Object owner;
    private final IGridNodeListener<Object> listener;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private String tagName = "gridNode";
    @Nullable
    private IGridNode node;

    @SuppressWarnings("unchecked")
    <T> IManagedGridNode(T owner, IGridNodeListener<? super T> listener) {
        this.owner = owner;
        this.listener = (IGridNodeListener<Object>) listener;
    }

    // Channels, sides, idle power and the terminal icon are not modelled.
    public IManagedGridNode setFlags(GridFlags... flags) {
        return this;
    }

    public IManagedGridNode setIdlePowerUsage(double usage) {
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

    // The node keeps no data of its own here: its owner, channels and power are not modelled.
    public void saveToNBT(CompoundTag tag) {
        tag.put(tagName, new CompoundTag());
    }

    public void loadFromNBT(CompoundTag tag) {
    }
}
