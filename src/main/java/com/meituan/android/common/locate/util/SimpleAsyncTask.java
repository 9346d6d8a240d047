/*
 * Runs a subclass's doInBackground on a LocateThreadPool worker, then posts its result to
 * FakeMainThread, where onPostExecute receives it, so the two callbacks run on different threads
 * in that order. execute submits through submit and always delivers the result. executeUrgently
 * submits through submitByPriority and delivers the result only if interruptAsyncTask has not set
 * isInterrupt by the time doInBackground returns. The constructor, execute, executeUrgently and
 * each Runnable first check PatchProxy and run the dispatch in place of their own body when it
 * applies.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 异步任务
 */
public abstract class SimpleAsyncTask<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true only by interruptAsyncTask and read only by executeUrgently; nothing resets it,
     * so every later executeUrgently on this instance also skips onPostExecute.
     */
    private boolean isInterrupt;
    public SimpleAsyncTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1a7c507873b042c8865a6677dce3ae1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1a7c507873b042c8865a6677dce3ae1", new Class[0], Void.TYPE);
        } else {
            this.isInterrupt = false;
        }
    }

    /**
     * Called with an empty argument array on a pool thread; its return value, null included, is
     * handed unchanged to onPostExecute.
     */
    public abstract T doInBackground(Void... voidArr);

    public abstract void onPostExecute(T t);

    /**
     * Does not stop doInBackground. It only suppresses the onPostExecute post in executeUrgently,
     * and only when set before the check that follows doInBackground; execute never reads it.
     */
    public void interruptAsyncTask() {
        this.isInterrupt = true;
    }

    public final void execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53552424d7e48a8be63d6e5aaab008a2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53552424d7e48a8be63d6e5aaab008a2", new Class[0], Void.TYPE);
            return;
        }
        LocateThreadPool.getInstance().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "122f7d7db817b353b98c489cec4d978d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "122f7d7db817b353b98c489cec4d978d", new Class[0], Void.TYPE);
                    return;
                }
                // The result is held in a final local so the inner Runnable can carry it to
                // FakeMainThread after doInBackground has finished.
                T result = SimpleAsyncTask.this.doInBackground();
                final T bResult = result;
                FakeMainThread.getInstance().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f3a70c393dcb92c379de76d4e76939a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f3a70c393dcb92c379de76d4e76939a", new Class[0], Void.TYPE);
                        } else {
                            SimpleAsyncTask.this.onPostExecute(bResult);
                        }
                    }
                });
            }
        });
    }

    public final void executeUrgently() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3fa4f58dd14a058be8e723368796da52", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3fa4f58dd14a058be8e723368796da52", new Class[0], Void.TYPE);
            return;
        }
        LocateThreadPool.getInstance().submitByPriority(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1decb8ea33ed853ea057ef6a9d56b772", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1decb8ea33ed853ea057ef6a9d56b772", new Class[0], Void.TYPE);
                    return;
                }
                T result = SimpleAsyncTask.this.doInBackground();
                final T bResult = result;
                // Checked after doInBackground returns, so an interrupt raised during the
                // background work still drops the result, but an interrupt after this point cannot
                // recall a callback already posted.
                if (!SimpleAsyncTask.this.isInterrupt) {
                    FakeMainThread.getInstance().post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7ca4150d04776ee0310e699c18234e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7ca4150d04776ee0310e699c18234e3", new Class[0], Void.TYPE);
                            } else {
                                SimpleAsyncTask.this.onPostExecute(bResult);
                            }
                        }
                    });
                }
            }
        }, true);
    }
}
