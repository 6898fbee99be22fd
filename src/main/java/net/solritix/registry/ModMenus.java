/*
 * Registers the Assembler's menu type in the solritix namespace through a deferred register.
 */
package net.solritix.registry;

import net.solritix.menu.AssemblerMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "solritix");

    /**
     * IMenuTypeExtension.create takes a factory that also receives the extra data buffer sent when
     * the menu opens on the client.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AssemblerMenu>> ASSEMBLER =
            MENUS.register("assembler", () -> IMenuTypeExtension.create(AssemblerMenu::new));

    private ModMenus() {
    }
}
