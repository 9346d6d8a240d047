/*
 * Implements the DownloadListener callbacks for progress, failure, success, start and cancel with
 * empty bodies, so events delivered to it have no effect.
 */
package com.dianping.imagemanager.utils.downloadphoto;

import com.meituan.robust.ChangeQuickRedirect;

public class NoOpDownloadListener implements DownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both sizes are ignored, so a zero or unknown total causes no arithmetic here.
     */
    @Override
    public void onProgress(DownloadTask request, int downloadSize, int total) {
    }

    @Override
    public void onFailure(DownloadTask request, DownloadResult result) {
    }

    @Override
    public void onSuccess(DownloadTask request, DownloadResult result) {
    }

    @Override
    public void onStart(DownloadTask request) {
    }

    @Override
    public void onCancel(DownloadTask request) {
    }
}
