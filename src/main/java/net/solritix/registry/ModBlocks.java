/*
 * Declares the Assembler block and its item in the solritix namespace; the entries are built
 * lazily once SolriTix registers both deferred registers on the mod bus.
 */
package net.solritix.registry;

import net.solritix.block.AssemblerBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    /**
     * The namespace must equal SolriTix.MOD_ID.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "solritix");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "solritix");

    /**
     * Built with default block properties and registered as solritix:assembler, the id ModLoadTest
     * checks.
     */
    public static final DeferredHolder<Block, AssemblerBlock> ASSEMBLER =
            BLOCKS.register("assembler", () -> new AssemblerBlock(BlockBehaviour.Properties.of()));

    /** Blocks register before items, so the block exists when its item is made. */
    public static final DeferredHolder<Item, BlockItem> ASSEMBLER_ITEM =
            ITEMS.register("assembler", () -> new BlockItem(ASSEMBLER.get(), new Item.Properties()));

    private ModBlocks() {
    }
}
