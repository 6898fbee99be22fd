package net.minecraft.world.inventory;
// Stand-in for Minecraft's MenuType with NeoForge's extension: makes the client menu from the data sent.

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public final class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    public T create(int id, Inventory inv, RegistryFriendlyByteBuf data) {
        return factory.create(id, inv, data);
    }
}
