package appeng.api.config;
// Stand-in for AE2's Actionable: do it, or only tell what would happen.

public enum Actionable {
    MODULATE, SIMULATE
}
