/*
 * Mod entry point: the loader builds it with the mod event bus and container, and it hands each
 * deferred register to that bus so their entries are created during registration, then attaches
 * the common config spec.
 */
package net.solritix;

import net.solritix.registry.ModBlockEntities;
import net.solritix.registry.ModBlocks;
import net.solritix.registry.ModCreativeTabs;
import net.solritix.registry.ModMenus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(SolriTix.MOD_ID)
public final class SolriTix {

    /**
     * Other files spell this namespace out literally.
     */
    public static final String MOD_ID = "solritix";

    /** Registers the five DeferredRegisters on the mod bus and the COMMON config. */
    public SolriTix(IEventBus modBus, ModContainer container) {
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        container.registerConfig(ModConfig.Type.COMMON, SolriTixConfig.SPEC);
    }
}
