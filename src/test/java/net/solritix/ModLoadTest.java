/*
 * Checks that the host has loaded the mod as a whole: the five registry entries under solritix,
 * the config defaults, the three block capabilities, the client screen and the JobAccess interface
 * on AE2's running job class. It also checks the creative tab and the strings the crafting
 * terminal shows.
 */
package net.solritix;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.AECapabilities;
import appeng.api.stacks.AEItemKey;
import appeng.crafting.execution.ExecutingCraftingJob;

import net.solritix.mixin.JobAccess;
import net.solritix.registry.ModBlockEntities;
import net.solritix.registry.ModBlocks;
import net.solritix.registry.ModCreativeTabs;
import net.solritix.registry.ModMenus;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.Capabilities;

import org.junit.jupiter.api.Test;

class ModLoadTest extends WorldTest {
    @Test
    void hostLoadsTheMod() {
        ResourceLocation id = ResourceLocation.parse("solritix:assembler");
        assertSame(ModBlocks.ASSEMBLER.get(), BuiltInRegistries.BLOCK.get(id));
        assertSame(ModBlocks.ASSEMBLER.get().asItem(), BuiltInRegistries.ITEM.get(id));
        assertEquals(id, BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(ModBlockEntities.ASSEMBLER.get()));
        assertEquals(id, BuiltInRegistries.MENU.getKey(ModMenus.ASSEMBLER.get()));
        assertEquals(ResourceLocation.parse("solritix:main"), BuiltInRegistries.CREATIVE_MODE_TAB.getKey(ModCreativeTabs.MAIN.get()));
        // The per-craft cost of 2 behind the energy figures in AssemblerNetworkTest.
        assertEquals(2, SolriTixConfig.ENERGY_PER_CRAFT.get());
        for (var cap : java.util.List.of(Capabilities.ItemHandler.BLOCK, AECapabilities.IN_WORLD_GRID_NODE_HOST, AECapabilities.CRAFTING_MACHINE)) {
            // The capability's name is the failure message, so a missing provider is named.
            assertTrue(cap.providers().containsKey(ModBlockEntities.ASSEMBLER.get()), cap.name().toString());
        }
        // Non-null only once ModScreens has run on the client side.
        assertNotNull(MenuScreens.getConstructor(ModMenus.ASSEMBLER.get()));
        // A new ExecutingCraftingJob must implement JobAccess at run time.
        assertInstanceOf(JobAccess.class, new ExecutingCraftingJob());
    }

    @Test
    void creativeTabListsTheAssemblerUnderItsTitle() {
        assertEquals("SolriTix", ModCreativeTabs.MAIN.get().getDisplayName().getString());
        assertSame(ModBlocks.ASSEMBLER.get().asItem(), ModCreativeTabs.MAIN.get().getDisplayItems().get(0).getItem());
    }

    @Test
    void terminalInfoResolvesFromTheLanguageFile() {
        var info = be.getCraftingMachineInfo();
        assertEquals(AEItemKey.of(ModBlocks.ASSEMBLER.get()), info.icon());
        assertEquals("Assembler", info.name().getString());
        // Name and tooltip come back translated, so the language file's keys must match the ones
        // the entity asks for.
        assertEquals("Crafts pushed patterns instantly", info.tooltip().get(0).getString());
    }
}
