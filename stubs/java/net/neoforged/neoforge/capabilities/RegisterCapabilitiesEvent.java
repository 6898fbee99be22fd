package net.neoforged.neoforge.capabilities;
// Stand-in for NeoForge's RegisterCapabilitiesEvent: binds a capability provider to a block entity type.

import java.util.function.BiFunction;

import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> cap, BlockEntityType<BE> type,
            BiFunction<? super BE, C, T> provider) {
        cap.providers().put(type, (be, context) -> provider.apply((BE) be, context));
    }
}
