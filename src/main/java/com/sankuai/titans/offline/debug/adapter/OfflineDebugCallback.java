package com.sankuai.titans.offline.debug.adapter;

/**
 * The callback that an OfflineDebugAdapter is given (setCallback).
 */
public interface OfflineDebugCallback {
}
