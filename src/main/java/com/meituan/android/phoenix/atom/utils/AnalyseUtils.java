/*
 * Debug-build checks and logging for analytics calls, plus two safe-default lookups for a page key
 * and a string resource. The three check methods each return at once outside debug builds. Each
 * one reports a problem through logAnalyse, which can show a main-thread toast, passes the message
 * to logError (gated again on DebugUtils.logEnabled), and always writes a PhoenixLogger warning.
 * getPageInfoKey and getString2 never throw: they turn null results or exceptions into "". Every
 * method first offers the call to PatchProxy with its own method id and returns at once if
 * PatchProxy takes it.
 */
package com.meituan.android.phoenix.atom.utils;

import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.Map;

import rx.subjects.BehaviorSubject;

public class AnalyseUtils {

    /**
     * Log tag shared by the logcat output in logError and the PhoenixLogger warning in logAnalyse.
     */
    public static final String TAG = "e";
    /**
     * Passed to every PatchProxy.isSupport check in this class; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * log for debug, 数据打点规范检查
     *
     * @param cid
     * @param bid
     */
    public static void checkCidBid(String cid, String bid) {
        if (PatchProxy.isSupport(new Object[]{cid, bid}, null, changeQuickRedirect, 6924560)) {
            PatchProxy.accessDispatch(new Object[]{cid, bid}, null, changeQuickRedirect, 6924560);
            return;
        }
        if (!DebugUtils.isDebug()) {
            return;
        }
        // The checks run in a fixed order and stop at the first failure, so each call reports at
        // most one problem. For example, cid="home" with bid="home" is reported as equal, not as
        // badly formatted.
        if (TextUtils.isEmpty(bid) || TextUtils.isEmpty(cid)) {
            logAnalyse("[checkCidBid] cid=" + cid + ", bid=" + bid);
            return;
        }
        if (TextUtils.equals(cid, bid)) {
            logAnalyse("[checkCidBid] cid equal bid " + " cid,bid=" + bid);
            return;
        }
        // With cid="c_list" and bid="b_click" every check passes and nothing is logged; cid="list"
        // fails here.
        if (!cid.startsWith("c_")) {
            logAnalyse("[checkCidBid] cid format is not standard, cid=" + cid + ", bid=" + bid);
            return;
        }
        if (!bid.startsWith("b_")) {
            logAnalyse("[checkCidBid] bid format is not standard, cid=" + cid + ", bid=" + bid);
            return;
        }
    }

    /**
     * log for debug, 数据打点规范检查
     *
     * @param activityOrFragment, cid, bid, val
     */
    public static void checkLab(Object activityOrFragment, String cid, String bid,
            Map<String, Object> val) {
        if (PatchProxy.isSupport(new Object[]{activityOrFragment, cid, bid, val}, null, changeQuickRedirect,
                6670879)) {
            PatchProxy.accessDispatch(new Object[]{activityOrFragment, cid, bid, val}, null, changeQuickRedirect,
                    6670879);
            return;
        }
        if (!DebugUtils.isDebug()) {
            return;
        }
        // A null or empty map ends the check before the loop, so no error is reported.
        if (val == null || val.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : val.entrySet()) {
            // Every bad entry is reported separately, so a map with two empty values produces two
            // messages. A value counts as bad when it is null or when its toString() is empty.
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null
                    || TextUtils.isEmpty(entry.getValue().toString())) {
                // A null activityOrFragment only blanks the class name; it does not skip the
                // report.
                logAnalyse("[checkLab]" + "class="
                        + (activityOrFragment == null ? "" : activityOrFragment.getClass().getSimpleName()) + ",cid="
                        + cid + ",bid=" + bid + ",lab error : " + entry.getKey() + ":" + (entry.getValue() == null ? ""
                        : entry.getValue().toString()));
            }
        }
    }

    /**
     * log for debug, 数据打点规范检查,检查 pv 调用位置错误
     *
     * @param activityOrFragment
     */
    public static void checkPv(Object activityOrFragment) {
        if (PatchProxy.isSupport(new Object[]{activityOrFragment}, null, changeQuickRedirect, 13625057)) {
            PatchProxy.accessDispatch(new Object[]{activityOrFragment}, null, changeQuickRedirect, 13625057);
            return;
        }
        if (!DebugUtils.isDebug()) {
            return;
        }
        // Reads the declared field "lifecycleSubject" by reflection as a BehaviorSubject and reports when its
        // current value is not START. A null argument or any other type matches neither branch,
        // and nothing happens.
        if (activityOrFragment instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
            Field setField = null;
            try {
                setField = com.trello.rxlifecycle.components.support.RxAppCompatActivity.class.getDeclaredField("lifecycleSubject");
                setField.setAccessible(true);

                BehaviorSubject<com.trello.rxlifecycle.ActivityEvent> sourceOne = (BehaviorSubject<com.trello.rxlifecycle.ActivityEvent>) setField
                        .get(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activityOrFragment));
                // A subject that has not emitted yet returns null from getValue(), which also
                // differs from START and is reported. Reflection failures, such as a renamed
                // field, end in the empty catch below without a report.
                if (sourceOne.getValue() != com.trello.rxlifecycle.ActivityEvent.START) {
                    logAnalyse("[checkPv] pv position error : " + activityOrFragment.getClass().getSimpleName());
                }
            } catch (Exception ignored) {
            }
        } else if (activityOrFragment instanceof com.trello.rxlifecycle.components.RxFragment) {
            Field setField = null;
            try {
                setField = com.trello.rxlifecycle.components.RxFragment.class.getDeclaredField("lifecycleSubject");
                setField.setAccessible(true);

                BehaviorSubject<com.trello.rxlifecycle.FragmentEvent> sourceOne = (BehaviorSubject<com.trello.rxlifecycle.FragmentEvent>) setField
                        .get(((com.trello.rxlifecycle.components.RxFragment) activityOrFragment));
                if (sourceOne.getValue() != com.trello.rxlifecycle.FragmentEvent.START) {
                    logAnalyse("[checkPv] pv position error : " + activityOrFragment.getClass().getSimpleName());
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void logError(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 15672374)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 15672374);
            return;
        }
        if (!DebugUtils.isDebug()) {
            return;
        }
        // Null or empty messages are dropped before any output is written.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!DebugUtils.logEnabled) {
            return;
        }
        // Printed at error level, even though logAnalyse also writes the same text as a warning.
        String outMsg = "PhxAnalyse : " + msg;

        Log.e(TAG, outMsg);
    }

    public static void logAnalyse(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 16377225)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 16377225);
            return;
        }
        if (!DebugUtils.isDebug()) {
            return;
        }
        // Unlike logError, this method does not check DebugUtils.logEnabled. The toast and
        // PhoenixLogger warning still appear when logcat output is off.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String outMsg = "PhxAnalyse : " + msg;
        // 仅在主线程弹出 toast
        if (DebugUtils.toastEnabled && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // This uses the context held by PhoenixAtom rather than the object being checked, so a
            // toast can appear without the caller passing any context.
            ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), outMsg);
        }
        logError(outMsg);
        PhoenixLogger.logWarning(TAG, "PhxAnalyse : ", outMsg);
    }

    public static String getPageInfoKey(Object activityOrFragment) {
        if (PatchProxy.isSupport(new Object[]{activityOrFragment}, null, changeQuickRedirect, 10809205)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activityOrFragment}, null, changeQuickRedirect,
                    10809205);
        }
        try {
            // A null key from AppUtil and any thrown exception both become "", so callers can
            // concatenate the result without a null check.
            String ret = AppUtil.generatePageInfoKey(activityOrFragment);
            return ret == null ? "" : ret;
        } catch (Exception e) {
            //ignore
        }
        return "";
    }

    public static String getString2(@StringRes int res) {
        if (PatchProxy.isSupport(new Object[]{res}, null, changeQuickRedirect, 11253405)) {
            return (String) PatchProxy.accessDispatch(new Object[]{res}, null, changeQuickRedirect, 11253405);
        }
        try {
            // This fails over to "" on any exception, including a missing resource id or a
            // PhoenixAtom instance or context that is not available.
            return PhoenixAtom.peekInstance().getContext().getString(res);
        } catch (Exception e) {
            //ignore
        }
        return "";
    }
}
