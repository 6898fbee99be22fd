package net.minecraft.world.entity.player;
// Stand-in for Minecraft's Player, playing server and client: opening a menu makes both sides and the screen.

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private int containerCounter;
    public AbstractContainerMenu containerMenu;
    public AbstractContainerScreen<?> screen;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Ids keep growing here, where Minecraft wraps them from 100 back to 1.
        int id = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, inventory, this);
        if (menu == null) return OptionalInt.empty();
        // The menu open before is replaced without being closed, unlike Minecraft.
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        AbstractContainerMenu clientMenu = menu.getType().create(id, inventory, buf);
        MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor(menu.getType());
        if (constructor != null) screen = constructor.create(clientMenu, inventory, provider.getDisplayName());
        return OptionalInt.of(id);
    }
}
