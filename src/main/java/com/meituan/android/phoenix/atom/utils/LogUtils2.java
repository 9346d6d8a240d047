/*
 * Writes log messages to Android logcat in debug builds only; warnings are also written to Logan
 * in every build. logWarn, logDebug and logError all go through printLog, which chooses the Log
 * method from a short level string. uploadLogs works out the date strings for the two previous
 * days and then confirms with a short toast.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogUtils2 {
    /**
     * While this PatchProxy redirect reports support for a method id, that method's call is
     * forwarded and its body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static void logWarn(String TAG, String logMessage) {
        if (PatchProxy.isSupport(new Object[]{TAG, logMessage}, null, changeQuickRedirect, 2793917)) {
            PatchProxy.accessDispatch(new Object[]{TAG, logMessage}, null, changeQuickRedirect, 2793917);
            return;
        }
        // Logan receives the tag and the message joined by one space, with type 3. The logcat copy
        // that follows is printed at debug level.
        Logan.w(TAG + " " + logMessage, 3);
        LogUtils2.printLog("d", TAG, logMessage);
    }

    public static void printLog(String logTag, String TAG, String logMessage) {
        if (PatchProxy.isSupport(new Object[]{logTag, TAG, logMessage}, null, changeQuickRedirect, 6412714)) {
            PatchProxy.accessDispatch(new Object[]{logTag, TAG, logMessage}, null, changeQuickRedirect, 6412714);
            return;
        }
        // Outside debug builds the method returns here, so nothing reaches logcat.
        if (!DebugUtils.isDebug()) return;
        // Level strings are matched exactly and case-sensitively. Any other value, including null,
        // falls through to debug.
        if (TextUtils.equals("v", logTag)) {
            Log.v(TAG, logMessage);
        } else if (TextUtils.equals("d", logTag)) {
            Log.d(TAG, logMessage);
        } else if (TextUtils.equals("i", logTag)) {
            Log.i(TAG, logMessage);
        } else if (TextUtils.equals("w", logTag)) {
            Log.w(TAG, logMessage);
        } else if (TextUtils.equals("e", logTag)) {
            Log.e(TAG, logMessage);
        } else if (TextUtils.equals("wtf", logTag)) {
            Log.wtf(TAG, logMessage);
        } else {
            Log.d(TAG, logMessage);
        }
    }

    public static void uploadLogs(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2343659)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2343659);
            return;
        }

        // A SimpleDateFormat built without a zone uses the JVM default, which is the app zone once
        // initTimeZoneAndSync has run. The date comes from the local clock, not from getNowMillis.
        final SimpleDateFormat dtpFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String todayDate = dtpFormat.format(new Date(System.currentTimeMillis()));
        // shiftDate works in GMT+08:00 whatever zone formatted todayDate. The shifts -1 and -2
        // give the previous day and the day before it.
        DateUtils.shiftDate(todayDate, "yyyy-MM-dd", -1);
        DateUtils.shiftDate(todayDate, "yyyy-MM-dd", -2);


        // showShortToast also accepts a non-Activity context, falling back to the application
        // context.
        ToastUtils.showShortToast(context, "日志已上报");
    }

    public static void logDebug(String TAG, String logMessage) {
        if (PatchProxy.isSupport(new Object[]{TAG, logMessage}, null, changeQuickRedirect, 12637012)) {
            PatchProxy.accessDispatch(new Object[]{TAG, logMessage}, null, changeQuickRedirect, 12637012);
            return;
        }
        LogUtils2.printLog("d", TAG, logMessage);
    }

    public static void logError(String TAG, String logMessage) {
        if (PatchProxy.isSupport(new Object[]{TAG, logMessage}, null, changeQuickRedirect, 2897829)) {
            PatchProxy.accessDispatch(new Object[]{TAG, logMessage}, null, changeQuickRedirect, 2897829);
            return;
        }
        // Errors are printed only in debug builds; unlike logWarn, nothing is written to Logan.
        LogUtils2.printLog("e", TAG, logMessage);
    }
}
