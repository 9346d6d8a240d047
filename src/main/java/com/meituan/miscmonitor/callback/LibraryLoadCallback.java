package com.meituan.miscmonitor.callback;

/**
 * Loads a monitor's native library by name; true when it loaded.
 */
public interface LibraryLoadCallback {
    boolean load(String name);
}
