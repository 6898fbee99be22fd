package net.solritix.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "solritix");

    /**
     * The title needs an itemGroup.solritix entry in the language files. The icon and contents
     * are suppliers, so the block is looked up only once registries are filled.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.solritix"))
                    .icon(() -> new ItemStack(ModBlocks.ASSEMBLER.get()))
                    .displayItems((params, output) -> output.accept(ModBlocks.ASSEMBLER.get()))
                    .build());

    private ModCreativeTabs() {
    }
}
