/*
 * Base of runnable tasks that operate on one load session; subclasses supply run and read the
 * session from the shared field, while the constructor stamps the creation time.
 */
package com.dianping.imagemanager.image.loader;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base load task.
 */
public abstract class SessionTask<Request extends com.dianping.imagemanager.utils.downloadphoto.DownloadTask, Session extends LoadSession<Request>> implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long startTime;
    public Session session;

    public SessionTask(Session session) {
        Object[] objArr = {session};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8610598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8610598);
            return;
        }
        // elapsedRealtime is monotonic and keeps counting through device sleep, so it stays valid
        // for measuring how long the task waited.
        this.startTime = SystemClock.elapsedRealtime();
        this.session = session;
    }
}
