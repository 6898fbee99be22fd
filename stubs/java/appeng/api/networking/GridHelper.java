package appeng.api.networking;
// Stand-in for AE2's GridHelper: makes managed nodes and runs a block entity's first-tick work.

import java.util.function.Consumer;

import net.minecraft.world.level.block.entity.BlockEntity;

public final class GridHelper {
    public static <T> IManagedGridNode createManagedNode(T owner, IGridNodeListener<? super T> listener) {
        return new IManagedGridNode(owner, listener);
    }

    public static <T extends BlockEntity> void onFirstTick(T blockEntity, Consumer<? super T> callback) {
        blockEntity.getLevel().nextTick.add(() -> {
            if (!blockEntity.isRemoved()) callback.accept(blockEntity);
        });
    }
}
