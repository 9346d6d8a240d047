/*
 * Callback taking completed bytes, total bytes and bytes per second.
 */
package com.meituan.android.phoenix.imui.observable;

public interface ProgressListener {
    void onProgress(long bytesComplete, long bytesTotal, long bytesPerSecond);
}
