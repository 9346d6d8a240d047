/*
 * Reports a keep-alive duration once, then reports a polling time every five seconds on the main
 * thread until stopped. startPolling creates the handler and a task that reposts itself.
 * stopPolling removes every pending callback on that handler and drops it. The activity is held
 * only through a weak reference.
 */
package com.meituan.phoenix.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.phoenix.construction.push.UsageStatsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class PollingRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "j";
    /**
     * A weak reference keeps this object from holding the activity in memory.
     */
    public WeakReference<Activity> activityRef;
    public Handler handler;
    public Runnable pollRunnable;

    public PollingRecorder(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = PollingRecorder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 387363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 387363);
        } else {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public void startPolling() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PollingRecorder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 830446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 830446);
            return;
        }
        // The 4000 ms duration is reported once per start, before the first poll, which runs five
        // seconds later.
        UsageStatsReporter.reportKeepAliveDuration(4000L);
        this.handler = new Handler(Looper.getMainLooper());
        Runnable pollTask = new Runnable() {
            @Override
            public void run() {
                LogUtils2.logWarn(TAG, "写入轮询时间");
                UsageStatsReporter.reportPollingTime();
                // The task reposts itself through the handler field, so the cycle continues until
                // stopPolling removes it.
                PollingRecorder.this.handler.postDelayed(this, 5000L);
            }
        };
        this.pollRunnable = pollTask;
        this.handler.postDelayed(pollTask, 5000L);
    }

    public void stopPolling() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PollingRecorder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10387208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10387208);
            return;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes all callbacks and messages on this handler, including the
            // pending poll task. A second call skips this block because the field is then null.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        LogUtils2.logWarn(TAG, "停止记录轮询时间");
    }
}
