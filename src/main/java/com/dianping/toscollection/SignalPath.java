package com.dianping.toscollection;

/**
 * The paths a collected entry is sent down, one bit each, so that one entry may take several.
 */
public enum SignalPath {
    Path_Raptor_Custom(1),
    Path_Raptor_Command(1 << 1),
    Path_Raptor_Hybrid(1 << 2),
    Path_Perf_Babel(1 << 3),
    Path_Perf_Sniffer(1 << 4),
    Path_Logan(1 << 5),
    Path_Debug(1 << 6);

    private final int value;

    SignalPath(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
