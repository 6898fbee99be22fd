/*
 * Defines the NeoForge config spec for the assembler: three settings are built once in a static
 * initializer under an "assembler" group, and each is exposed as a static handle that the block
 * entity reads each time it is used.
 */
package net.solritix;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SolriTixConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue FLATTEN_STORAGE_COMPONENTS;
    public static final ModConfigSpec.IntValue ENERGY_PER_CRAFT;
    public static final ModConfigSpec.IntValue MAX_CRAFTS_PER_PUSH;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("SolriTix — ME instant assembler (pattern provider + molecular assembler).").push("assembler");

        FLATTEN_STORAGE_COMPONENTS = b.comment(
                        "If true, 1k-256k storage-component patterns are rewritten as one processing job from raw materials (121 CPU jobs become 1).")
                .define("flattenStorageComponents", true);
        // The range check limits the value to 0..10000, and 0 turns off energy billing entirely.
        ENERGY_PER_CRAFT = b.comment("AE energy drained from the ME network per crafted item (0-10000).")
                .defineInRange("energyPerCraft", 2, 0, 10000);

        // A value of 0 makes drainCpuRemainder return early, so only the craft pushed by the CPU
        // completes; a value of 1 gives the same result, because the pushed craft counts as the
        // first.
        MAX_CRAFTS_PER_PUSH = b.comment(
                        "Max items completed in one CPU push. 0 = only the single pushed craft. Default 2^31-1 so tens of millions finish in one transaction.")
                .defineInRange("maxCraftsPerPush", Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

        // pop closes the "assembler" group opened by push above, so the built spec has balanced
        // nesting.
        b.pop();
        SPEC = b.build();
    }

    private SolriTixConfig() {}
}
