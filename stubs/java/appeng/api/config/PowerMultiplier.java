package appeng.api.config;
// Stand-in for AE2's PowerMultiplier: amounts are taken as they are.

public enum PowerMultiplier {
    CONFIG
}
