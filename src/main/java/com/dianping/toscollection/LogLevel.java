package com.dianping.toscollection;

/**
 * The level a collected log entry is reported at.
 */
public enum LogLevel {
    Info(2),
    Error(4);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
