// Stand-in for the ride base SDK's analytics reporter: page views and events go to the device log
// (the analytics backend is not rebuilt).
package com.meituan.android.qcsc.basesdk.reporter;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Every method only writes one debug line tagged QcscEventReporter and returns nothing.
 * bindActivity passes on to initPageInfo, and reportActivityCreate passes on to attachPage. The
 * overloads differ only in which of their arguments appear in that line. Where a page is read,
 * only its class name is logged.
 */
public final class EventReporter {
    static final String TAG = "QcscEventReporter";

    private EventReporter() {
    }

    public static void initPageInfo(Activity activity) {
        Log.d(TAG, "page " + activity.getClass().getName());
    }

    public static void attachPage(Activity activity) {
        Log.d(TAG, "page view " + activity.getClass().getName());
    }

    public static void reportEvent(Object page, String labCode, Map<String, Object> values) {
        Log.d(TAG, "event " + labCode + " " + values);
    }

    public static void trackPage(Activity activity) {
        Log.d(TAG, "page track " + activity.getClass().getName());
    }

    public static void reportBack(Activity activity, String cid) {
        Log.d(TAG, "back " + activity.getClass().getName() + " " + cid);
    }

    public static void reportClick(String cid, String bid) {
        Log.d(TAG, "click " + cid + " " + bid);
    }

    public static void reportClick(Object page, String bid, Map<String, Object> values) {
        Log.d(TAG, "click " + bid + " " + values);
    }

    public static void bindActivity(Activity activity) {
        initPageInfo(activity);
    }

    public static void reportActivityCreate(Activity activity) {
        attachPage(activity);
    }

    public static void report(Object page, String bid, Map<String, Object> values) {
        Log.d(TAG, "event " + bid + " " + values);
    }

    public static void reportClick(Object page, String bid) {
        Log.d(TAG, "click " + bid);
    }

    public static void reportClickWithParams(String cid, String bid, Map<String, Object> values) {
        Log.d(TAG, "click " + cid + " " + bid + " " + values);
    }

    public static void reportPageView(Activity activity, String cid) {
        Log.d(TAG, "page " + cid);
    }

    public static void reportView(Object page, String bid) {
        Log.d(TAG, "view " + bid);
    }

    public static void reportPopupShow(Object page, String bid, Map<String, Object> values) {
        Log.d(TAG, "popup " + bid + " " + values);
    }

    public static void reportView(Object page, String bid, Map<String, Object> values) {
        Log.d(TAG, "view " + bid + " " + values);
    }

    public static void reportResume(Object page, String source, Map<String, Object> values) {
        Log.d(TAG, "resume " + page.getClass().getName() + " " + source + " " + values);
    }

    public static void reportStart(Object page, String source) {
        Log.d(TAG, "start " + page.getClass().getName() + " " + source);
    }

    public static void reportPause(Object page, String source) {
        Log.d(TAG, "pause " + page.getClass().getName() + " " + source);
    }

    public static void reportArrival(Object page, String bid) {
        Log.d(TAG, "arrival " + bid);
    }

    public static void reportDuration(Object page, String bid, Map<String, Object> values, String cid) {
        Log.d(TAG, "duration " + cid + " " + bid + " " + values);
    }

    public static void reportClickEvent(String cid, String bid, Map<String, Object> values) {
        Log.d(TAG, "click " + cid + " " + bid + " " + values);
    }

    public static void reportEvent(String cid, String bid) {
        Log.d(TAG, "event " + cid + " " + bid);
    }

    public static void reportEventWithParams(String cid, String bid, Map<String, Object> values) {
        Log.d(TAG, "event " + cid + " " + bid + " " + values);
    }
}
