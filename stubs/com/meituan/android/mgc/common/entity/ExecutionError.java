// Stand-in for the mini-game container's error of a background call: its message.
package com.meituan.android.mgc.common.entity;

public class ExecutionError {
    public final String message;

    public ExecutionError(String message) {
        this.message = message;
    }
}
