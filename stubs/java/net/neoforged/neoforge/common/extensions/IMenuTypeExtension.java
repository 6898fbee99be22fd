package net.neoforged.neoforge.common.extensions;
// Stand-in for NeoForge's IMenuTypeExtension: a menu type whose client side reads extra data.

import net.minecraft.world.inventory.*;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }
}
