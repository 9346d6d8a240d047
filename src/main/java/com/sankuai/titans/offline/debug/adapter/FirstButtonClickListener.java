package com.sankuai.titans.offline.debug.adapter;

/**
 * The offline debug panel that an OfflineDebugAdapter binds and unbinds.
 */
public interface FirstButtonClickListener {
}
