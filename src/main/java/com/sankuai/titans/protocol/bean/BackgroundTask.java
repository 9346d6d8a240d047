/*
 * Runs work and posts the outcome through a handler: run calls doInBackground on whatever thread
 * executes it, then hands the result to TaskHandler.post, which later calls onPostExecute.
 * Subclasses supply both steps.
 */
package com.sankuai.titans.protocol.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.services.TaskHandler;

public abstract class BackgroundTask<Result> implements Runnable {
    public TaskHandler handler;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BackgroundTask(TaskHandler handler) {
        // When PatchProxy reports a redirect for this method, accessDispatch runs instead and the
        // field assignment is skipped.
        if (PatchProxy.isSupport(new Object[]{handler}, (Object) this, BackgroundTask.changeQuickRedirect, 3655691)) {
            PatchProxy.accessDispatch(new Object[]{handler}, (Object) this, BackgroundTask.changeQuickRedirect, 3655691);
            return;
        }
        this.handler = handler;
    }

    public abstract Result doInBackground();

    public abstract void onPostExecute(final Result result);

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], (Object) this, BackgroundTask.changeQuickRedirect, 13146394)) {
            PatchProxy.accessDispatch(new Object[0], (Object) this, BackgroundTask.changeQuickRedirect, 13146394);
            return;
        }
        final Result result = this.doInBackground();
        // The result is captured as a final local for the inner Runnable. A null handler throws
        // only after doInBackground has already run.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                BackgroundTask.this.onPostExecute(result);
            }
        });
    }
}
