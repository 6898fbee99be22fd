package net.solritix.client;

import net.solritix.registry.ModMenus;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "solritix", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModScreens {

    /** Runs on the mod bus, client only: the Assembler menu opens the Assembler screen. */
    @SubscribeEvent
    public static void registerScreens(final RegisterMenuScreensEvent event) {
        event.register(ModMenus.ASSEMBLER.get(), AssemblerScreen::new);
    }

    private ModScreens() {
    }
}
