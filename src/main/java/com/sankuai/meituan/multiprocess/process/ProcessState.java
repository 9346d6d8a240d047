package com.sankuai.meituan.multiprocess.process;

/**
 * Where a process described by ProcessInfo stands; a new entry is pending.
 */
public enum ProcessState {
    PENDING
}
