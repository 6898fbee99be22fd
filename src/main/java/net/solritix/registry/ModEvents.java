/*
 * Attaches three capabilities to the Assembler block entity when capabilities are registered on
 * the mod bus: item access, an AE2 in-world grid node host and an AE2 crafting machine.
 */
package net.solritix.registry;

import appeng.api.AECapabilities;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@EventBusSubscriber(modid = "solritix", bus = EventBusSubscriber.Bus.MOD)
public final class ModEvents {

    @SubscribeEvent
    public static void registerCapabilities(final RegisterCapabilitiesEvent event) {
        // Item access on every side goes to the entity's hopper handler; the side argument is
        // ignored.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.ASSEMBLER.get(),
                (blockEntity, side) -> blockEntity.getHopperHandler());
        // The entity itself hosts its grid node, so AE2 cables can connect to it.
        event.registerBlockEntity(
                AECapabilities.IN_WORLD_GRID_NODE_HOST,
                ModBlockEntities.ASSEMBLER.get(),
                (blockEntity, ctx) -> blockEntity);
        // Exposing the entity as a crafting machine lets AE2 crafting CPUs push patterns to it.
        event.registerBlockEntity(
                AECapabilities.CRAFTING_MACHINE,
                ModBlockEntities.ASSEMBLER.get(),
                (blockEntity, side) -> blockEntity);
    }

    private ModEvents() {
    }
}
