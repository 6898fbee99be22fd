package appeng.api.networking.ticking;
// Stand-in for AE2's TickRateModulation: keep ticking, or sleep until alerted.

public enum TickRateModulation {
    URGENT, SLEEP
}
