package net.minecraft.world;
// Stand-in for Minecraft's InteractionResult.

public enum InteractionResult {
    /**
     * Minecraft also has FAIL.
     */
    SUCCESS, CONSUME, PASS;

    public static InteractionResult sidedSuccess(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
