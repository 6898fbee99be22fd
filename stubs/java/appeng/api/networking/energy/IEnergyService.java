package appeng.api.networking.energy;
// Stand-in for AE2's energy service: stored power that the host sets; gaining or losing all power is announced.

import appeng.api.config.*;

public class IEnergyService {
    private final Runnable onPowerChange;
    private double stored;

    public IEnergyService(Runnable onPowerChange) {
        this.onPowerChange = onPowerChange;
    }

    public double getStoredPower() {
        return stored;
    }

    public double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier) {
        double taken = Math.max(0, Math.min(amount, stored));
        if (mode == Actionable.MODULATE) setStoredPower(stored - taken);
        return taken;
    }

    public void setStoredPower(double power) {
        boolean powered = stored > 0;
        stored = power;
        if (powered != stored > 0) onPowerChange.run();
    }
}
