package com.meituan.android.privacy.interfaces;

/**
 * The privacy SDK's network filter: what a request to a URL may carry.
 */
public interface NetFilter {
    /** Bit 1 set: the request may carry the device's location. */
    long getAllowedFlags(String url);
}
