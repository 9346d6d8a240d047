package com.meituan.android.privacy.interfaces;

/**
 * The privacy SDK's network filter, under its short name: what a request to a URL may carry.
 */
public interface c {
    /** Bit 1 set: the request may carry the device's location. */
    long a(String url);
}
