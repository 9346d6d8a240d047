/*
 * Wraps an Action as a Runnable that sends any Throwable from execute to EHReport.reportThrowable
 * instead of letting it reach the thread that runs it.
 */
package com.sankuai.ehcore.util.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EHReport;

/**
 * 线程处理统一接口，处理异常，业务不用做处理
 */
public class SafeRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Action task;

    public SafeRunnable(Action task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 16637828)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 16637828);
        } else {
            this.task = task;
        }
    }

    /**
     * Final so a subclass can't bypass the catch. A null task also ends up in the catch, because
     * the NullPointerException is reported like any other throwable.
     */
    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2382988)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2382988);
            return;
        }
        try {
            task.execute();
        } catch (Throwable t) {
            //业务线程执行出现异常直接catch，记监控日志
            EHReport.reportThrowable(t);
        }
    }

    public interface Action {
        void execute();
    }
}
