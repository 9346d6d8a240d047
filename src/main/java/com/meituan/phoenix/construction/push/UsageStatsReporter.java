/*
 * Measures how long the app stays alive between launches and reports it as an analytics event.
 * reportPollingTime stores the time of each poll in local storage, and reportKeepAliveDuration,
 * acting once per process, reads the previous launch's start time and last poll time, reports
 * their difference after a delay, then stores the current launch time. reportKeepAliveFromSdk
 * sends the same event with a duration supplied by the caller.
 */
package com.meituan.phoenix.construction.push;

import android.content.Context;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class UsageStatsReporter {

    private static final String SP_KEY_APP_START_TIME = "SP_KEY_APP_START_TIME";
    private static final String SP_KEY_POLLING_TIME = "SP_KEY_POLLING_TIME";

    // 本进程是否已上报存活时间
    public static boolean keepAliveReported;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 记录本次轮询执行的时间
     */
    public static void reportPollingTime() {

        Object[] args = new Object[]{};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2603517)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2603517);
            return;
        }

        // Overwritten on every poll, so storage holds only the latest poll time, which the next
        // launch treats as the end of the previous run.
        PhxStorageUtils.putLong(PhoenixAtom.peekInstance().getContext(), SP_KEY_POLLING_TIME, System.currentTimeMillis());
    }

    /**
     * 计算app存活时间
     */
    public static void reportKeepAliveDuration(long delay) {

        Object[] args = new Object[]{delay};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9718394)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9718394);
            return;
        }

        // keepAliveReported is static, so only the first call in a process reports; it is set at
        // the end of this method.
        if (keepAliveReported) {
            return;
        }

        Context context = PhoenixAtom.peekInstance().getContext();
        // Both values were written during the previous run; 0 means the key was never stored.
        long startTimeRemote = PhxStorageUtils.getLongWithDefault(context, SP_KEY_APP_START_TIME, 0);
        long pollingTimeRemote = PhxStorageUtils.getLongWithDefault(context, SP_KEY_POLLING_TIME, 0);
        final long startTime = startTimeRemote;
        final long pollingTime = pollingTimeRemote;
        // Example: start 1,000,000 and last poll 1,600,000 give 600000 ms; a poll time of 0 or
        // earlier than the start gives a non-positive result.
        long _duration = pollingTime - startTime;

        // An empty duration marks the report as unusable, either because no start time exists or
        // the difference is not positive.
        final String duration = (startTimeRemote == 0 || _duration <= 0) ? "" : String.valueOf(_duration);
        // Sent on the main thread after delay milliseconds, with the times captured here and the
        // keep-alive switches as they read at send time.
        ThreadPools.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.sendModelViewWithParams(PhoenixAtom.peekInstance().getContext()
                        , R.string.phx_cid_push_setting_guide
                        , R.string.phx_bid_app_keep_alive_duraton
                        , "duration", duration
                        , "startTime", String.valueOf(startTime)
                        , "endTime", String.valueOf(pollingTime)
                        , "enableKeepAlive", KeepAliveManager.isKeepAliveFeatureEnabled() ? "1" : "0"
                        , "enablePollingJobDeadLineSwitch", KeepAliveManager.isPollingJobDeadLineSwitchEnabled() ? "1" : "0"
                        , "enableOnePixelKeepAlive", KeepAliveManager.isOnePixelKeepAliveEnabled() ? "1" : "0"
                        , "enableWakeupKeepAlive", KeepAliveManager.isWakeupKeepAliveEnabled() ? "1" : "0"
                        , "enableLocationKeepAlive", KeepAliveManager.isLocationKeepAliveEnabled() ? "1" : "0"
                        , "enableMoveTaskToBack", !KeepAliveManager.isMoveTaskToBackEnabled() ? "0" : "1"
                        , "pollingJobInterval", String.valueOf(KeepAliveManager.getPollingJobIntervalMillis()));

                LogUtils2.logWarn("UsageStatsUtil", "上报存活时间" + duration);
            }
        }, delay);

        // Written only after the old start time was read; otherwise the difference would be
        // measured against this launch.
        PhxStorageUtils.putLong(context, SP_KEY_APP_START_TIME, System.currentTimeMillis());
        keepAliveReported = true;
    }

    /**
     * 存活时间上报 - 数据来自sdk
     */
    public static void reportKeepAliveFromSdk(String duration, HashMap<String, Boolean> checkList) {

        Object[] args = new Object[]{duration, checkList};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 297366)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 297366);
            return;
        }

        // Runs on the calling thread with no once-per-process check; enableKeepAlive is always 1
        // and a null checkList is sent as an empty string.
        LogUtils2.logWarn("UsageStatsUtil", "上报存活时间 from sdk " + duration);
        AnalyticsHelper.sendModelViewWithParams(PhoenixAtom.peekInstance().getContext()
                , R.string.phx_cid_push_setting_guide
                , R.string.phx_bid_app_keep_alive_duraton
                , "duration", duration
                , "durationFromSdk", duration
                , "reportFromSdk", "1"
                , "enableKeepAlive", "1"
                , "checkList", checkList == null ? "" : checkList.toString());
    }
}
