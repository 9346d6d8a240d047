/*
 * Runs the subclass's doRun body and passes any Throwable it throws to
 * CrashReporter.reportThrowable, so nothing escapes the thread.
 */
package com.meituan.crashreporter.thread;

import com.meituan.crashreporter.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * run is final, so subclasses cannot skip the catch.
 */
public abstract class SafeRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 统一捕获异常
    @Override
    public final void run() {
        Object[] objects = new Object[0];
        // When PatchProxy supports this method, the dispatched body runs and doRun is skipped.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 8832224)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8832224);
            return;
        }
        try {
            doRun();
        } catch (Throwable throwable) {
            CrashReporter.reportThrowable(throwable, 1, "safeRun", false);
        }
    }

    public abstract void doRun();
}
