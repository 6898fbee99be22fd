package appeng.api.networking.ticking;
// Stand-in for AE2's TickingRequest: tick rates and whether the device starts asleep.

public record TickingRequest(int minTickRate, int maxTickRate, boolean isSleeping) {
}
