package com.meituan.android.phoenix.atom.repository.base;

/**
 * How far a load may go: a source is tried only when the request's level is at least its own.
 */
public enum DataSource {
    MEMORY(1),
    DISK(2),
    NET(3);

    public final int level;

    DataSource(int level) {
        this.level = level;
    }
}
