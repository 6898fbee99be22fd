package net.neoforged.fml.config;
// Stand-in for FML's ModConfig: the config types.

public final class ModConfig {
    public enum Type {
        COMMON
    }
}
