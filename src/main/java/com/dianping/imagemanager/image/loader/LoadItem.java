/*
 * Pairs one download request with the listener and callback to be told about it; the loader tasks
 * fill result just before notifying, so it stays null while the item is pending.
 */
package com.dianping.imagemanager.image.loader;

import com.dianping.imagemanager.utils.downloadphoto.DownloadCallback;
import com.dianping.imagemanager.utils.downloadphoto.DownloadListener;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.dianping.imagemanager.utils.downloadphoto.DownloadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadItem<Request extends DownloadTask> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Request request;
    public DownloadListener listener;
    public DownloadCallback callback;
    /**
     * Set by ImageLoader's tasks to the converted result on success, or to an error result, before
     * the item is notified and removed.
     */
    public DownloadResult result;

    public LoadItem(Request request, DownloadListener listener, DownloadCallback callback) {
        Object[] objArr = {request, listener, callback};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11580681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11580681);
        } else {
            this.request = request;
            this.listener = listener;
            this.callback = callback;
        }
    }
}
