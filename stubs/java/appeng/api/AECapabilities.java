/*
 * Three sided block capabilities under the ae2 namespace, which the mod and its tests use.
 */
package appeng.api;
// Stand-in for AE2's AECapabilities: the block capabilities the mod provides and asks for.

import appeng.api.behaviors.GenericInternalInventory;
import appeng.api.implementations.blockentities.ICraftingMachine;
import appeng.api.networking.IInWorldGridNodeHost;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class AECapabilities {
    public static final BlockCapability<IInWorldGridNodeHost, Direction> IN_WORLD_GRID_NODE_HOST =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("ae2", "inworld_gridnode_host"), IInWorldGridNodeHost.class);
    public static final BlockCapability<ICraftingMachine, Direction> CRAFTING_MACHINE =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("ae2", "crafting_machine"), ICraftingMachine.class);
    public static final BlockCapability<GenericInternalInventory, Direction> GENERIC_INTERNAL_INV =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("ae2", "generic_internal_inv"), GenericInternalInventory.class);
}
