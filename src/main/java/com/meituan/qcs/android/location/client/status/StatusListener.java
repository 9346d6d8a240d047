package com.meituan.qcs.android.location.client.status;

/**
 * Told by StatusManager when a status (gps, wifi, cell, screen, foreground) changes its code.
 */
public interface StatusListener {
    void onStatusChanged(String name, int status, String description);
}
