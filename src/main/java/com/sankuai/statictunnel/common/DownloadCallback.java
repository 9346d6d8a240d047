/*
 * Receives a download's lifecycle events: start, progress with a code, and a final result or
 * error.
 */
package com.sankuai.statictunnel.common;

import com.sankuai.statictunnel.download.DownloadResult;

public interface DownloadCallback {
    void onStart();

    void onProgress(long progress, int code);

    void onResult(DownloadResult result);

    void onError(DownloadResult result);
}
