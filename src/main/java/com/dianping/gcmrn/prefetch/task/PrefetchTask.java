/*
 * Base class for a single prefetch. A subclass builds the request, execute sends it through the
 * app's MApi service, and the shared listener stores the response through complete, or null on
 * failure. Delivery does not depend on timing: notifyCallback runs on the UI thread and fires only
 * once both a callback and a result exist, so setCallback may come before or after the response. A
 * task whose request could not be built, or that was cancelled before a result arrived, drops its
 * callback without calling it. Most fields are volatile, so writes from any thread are seen by the
 * UI-thread runnable.
 */
package com.dianping.gcmrn.prefetch.task;

import com.dianping.dataservice.mapi.DefaultMApiRequest;
import com.dianping.dataservice.mapi.MApiRequestListener;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.model.SimpleMsg;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public abstract class PrefetchTask<Response> {
    /**
     * For a given callback, only one of these methods runs. onFailed covers a failed request as
     * well as a null response.
     */
    public interface TaskCallback<Response> {
        void onSuccess(PrefetchTask task, Response response);

        void onFailed(PrefetchTask task);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public volatile String url;
    /**
     * Stays -1 until execute sends a request, then holds the send time in milliseconds, which is
     * the basis of getExpireTime.
     */
    public volatile long startTime;
    public volatile String trigger;
    /**
     * complete sets this even when the result is null, so notifyCallback can tell a failure apart
     * from a request still pending.
     */
    public volatile boolean hasResult;
    public volatile Response result;
    public TaskCallback<Response> callback;
    /**
     * Non-null only while a request is in flight. complete and cancel both clear it, so cancel
     * aborts at most once.
     */
    public volatile DefaultMApiRequest<Response> request;
    public boolean cancelled;
    /**
     * The same instance is passed to exec and to abort.
     */
    public MApiRequestListener<Response> listener;

    public PrefetchTask(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3565197)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3565197);
            return;
        }

        startTime = -1;
        hasResult = false;
        cancelled = false;
        // Both failure and success end in complete. Failure passes null, which notifyCallback
        // reports as onFailed.
        listener = new MApiRequestListener<Response>() {
            @Override
            public void onFailed(DefaultMApiRequest<Response> request, SimpleMsg simpleMsg) {
                complete(null);
            }

            @Override
            public void onFinished(DefaultMApiRequest<Response> request, Response result) {
                complete(result);
            }
        };
        this.url = url;
    }

    public final void cancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7739966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7739966);
            return;
        }

        // If a result has already arrived, notifyCallback still delivers it, because hasResult is
        // checked before cancelled.
        cancelled = true;
        if (null != request) {
            AppInfo.getMapiService(AppInfo.getApplication())
                    .abort(request, listener, true);
            request = null;
        }
        notifyCallback();
    }

    public final void complete(Response result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11555796)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11555796);
            return;
        }

        // Clearing request makes a later cancel skip the abort call.
        request = null;
        hasResult = true;
        this.result = result;
        notifyCallback();
    }

    // A started task stays usable for 3 seconds
    public final long getExpireTime() {
        // For example, a startTime of 10000 gives 13000. A task that was never sent returns -1,
        // which is below any current time, so the cache treats it as expired.
        return startTime > 0 ? startTime + 3000L : -1;
    }

    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8280430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8280430);
            return;
        }

        // A null request means nothing is sent and startTime stays -1.
        DefaultMApiRequest<Response> _request = createRequest(url);
        if (null != _request) {
            // startTime is set before exec, so expiry counts from the moment of sending.
            startTime = System.currentTimeMillis();
            request = _request;
            AppInfo.getMapiService(AppInfo.getApplication()).exec(request, listener);
        } else {
            cancelled = true;
            notifyCallback();
        }
    }

    public abstract DefaultMApiRequest<Response> createRequest(String url);

    public final void setCallback(TaskCallback<Response> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 853281)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 853281);
        } else if (null != callback) {
            this.callback = callback;
            notifyCallback();
        }
    }

    // Delivers the outcome once on the UI thread, as soon as both a callback and a result are present
    public final void notifyCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8755067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8755067);
            return;
        }

        // Clearing callback after delivery makes later runs, queued by complete, cancel or
        // setCallback, do nothing until a new callback is set.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    if (hasResult) {
                        if (null != result) {
                            PrefetchTask.this.callback.onSuccess(PrefetchTask.this, result);
                        } else {
                            PrefetchTask.this.callback.onFailed(PrefetchTask.this);
                        }
                        callback = null;
                    } else if (cancelled) {
                        callback = null;
                    }
                }
            }
        });
    }

    /**
     * Null means no query parameter is left out of the cache key. Subclasses may return names of
     * parameters that should not affect matching.
     */
    public Set<String> getIgnoredParams() {
        return null;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * PrefetchTaskCache.takeTask reads the trigger for monitoring and reports only "touch_down" or
     * unmatched cases.
     */
    public synchronized void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public synchronized String getTrigger() {
        return trigger;
    }

    public final long getStartTime() {
        return startTime;
    }

}
