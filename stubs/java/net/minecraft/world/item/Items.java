/*
 * Registers only air, redstone and glowstone dust.
 */
package net.minecraft.world.item;
// Stand-in for Minecraft's Items: the vanilla items the mod names.

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item REDSTONE = register("redstone");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");

    private static Item register(String path) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(path), new Item(new Item.Properties()));
    }
}
