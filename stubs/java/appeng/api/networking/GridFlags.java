package appeng.api.networking;
// Stand-in for AE2's GridFlags; channels are not modelled.

public enum GridFlags {
    REQUIRE_CHANNEL
}
