package appeng.api.util;
// Stand-in for AE2's AECableType.

public enum AECableType {
    SMART
}
