/*
 * Provides a process-wide queue that runs submitted Runnables on a background HandlerThread named
 * "analyse". The shared instance is built in the static initializer, and its constructor starts
 * the thread; the Handler bound to that thread's Looper is created on the first commit. Because
 * every commit on one instance posts to the same Handler, tasks run one at a time, in the order
 * they were committed, off the caller's thread.
 */
package com.meituan.android.common.analyse;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnalyseBus {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; it stays null if a patch replaces the static initializer.
     */
    private static AnalyseBus INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab4636c0f8c1fccca5a132d91efdcea7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab4636c0f8c1fccca5a132d91efdcea7", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new AnalyseBus();
        }
    }

    private HandlerThread mThread;
    private Handler mHandler;

    public AnalyseBus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5504ed38e0034be0c03eef4fae70ce3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5504ed38e0034be0c03eef4fae70ce3", new Class[0], Void.TYPE);
            return;
        }
        // Background priority keeps queued work from competing with the UI thread, and each
        // instance built here starts a thread of its own.
        mThread = new HandlerThread("analyse", Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
    }

    /**
     * Lazily binds the Handler to the thread's Looper; getLooper waits until the started thread
     * has prepared its Looper, and synchronized ensures only one Handler is created.
     */
    private synchronized Handler getHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b879f2bc821cf92c634ab0940b95fea6", 6917529027641081856L, new Class[0], Handler.class)) {
            return (Handler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b879f2bc821cf92c634ab0940b95fea6", new Class[0], Handler.class);
        }
        if (mHandler == null) {
            mHandler = new Handler(mThread.getLooper());
        }
        return mHandler;
    }

    public static AnalyseBus getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4c415ca34a153a57969005444bcdb0a1", 6917529027641081856L, new Class[0], AnalyseBus.class) ? (AnalyseBus) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4c415ca34a153a57969005444bcdb0a1", new Class[0], AnalyseBus.class) : INSTANCE;
    }

    public synchronized void commit(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "9113a6fa7a405a20a3ee92691503bafd", 6917529027641081856L, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "9113a6fa7a405a20a3ee92691503bafd", new Class[]{Runnable.class}, Void.TYPE);
            return;
        }
        // Posting returns at once; the runnable runs later on the analyse thread.
        getHandler().post(runnable);
    }
}
