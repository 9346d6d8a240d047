/*
 * Wraps an image view's download listener: each callback goes to the delegate first, and start,
 * failure and success are then also sent to the tracker as page image events keyed by pageKey and
 * imageKey.
 */
package com.dianping.imagemanager.utils.monitor.picfmp;

import com.dianping.imagemanager.utils.downloadphoto.DownloadListener;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.dianping.imagemanager.utils.downloadphoto.DownloadTask;

/**
 * 图片下载任务监听器，转发回调并记录页面图片事件
 */
public class ReportingImageListener implements DownloadListener{
    public DownloadListener delegate;
    public String pageKey;
    public String imageKey;
    public ReportingImageListener(DownloadListener delegate, String pageKey, String imageKey){
        this.delegate = delegate;
        this.pageKey = pageKey;
        this.imageKey = imageKey;
    }
    @Override
    public void onDownloadStart(DownloadTask downloadTask) {
        delegate.onDownloadStart(downloadTask);
        // The timestamp is taken after the delegate returns, so time spent in the delegate is
        // included in the recorded event time.
        PicFmpTracker.getInstance().recordEvent(pageKey, imageKey, 1001, System.currentTimeMillis());
    }

    @Override
    public void onDownloadFailed(DownloadTask downloadTask, DownloadResult downloadResult) {
        delegate.onDownloadFailed(downloadTask, downloadResult);
        // A failure still counts the image for the page, since recordEvent treats any first event
        // as loaded.
        PicFmpTracker.getInstance().recordEvent(pageKey, imageKey, 1010, System.currentTimeMillis());
    }

    @Override
    public void onDownloadSuccess(DownloadTask downloadTask, DownloadResult downloadResult) {
        delegate.onDownloadSuccess(downloadTask, downloadResult);
        PicFmpTracker.getInstance().recordEvent(pageKey, imageKey, 200, System.currentTimeMillis());
    }

    /**
     * Progress and cancellation are only forwarded and produce no tracker event.
     */
    @Override
    public void onDownloadProgress(DownloadTask downloadTask, int completed, int total) {
        delegate.onDownloadProgress(downloadTask, completed, total);
    }

    @Override
    public void onDownloadCancelled(DownloadTask downloadTask) {
        delegate.onDownloadCancelled(downloadTask);
    }

}
