// Stand-in for the sign-in SDK's statistics tracker: events are logged, not sent.
package com.meituan.passport.utils;

import android.util.Log;

import java.util.Map;

/**
 * Each method only writes one debug line under the PassportEvent tag; the page object is never
 * read, and a map only where printed.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackClick(Object page, String bid, String cid) {
        Log.d("PassportEvent", "click " + bid + " on " + cid);
    }

    public static void trackPageView(Object page, String cid, Map<String, Object> values) {
        Log.d("PassportEvent", "view " + cid);
    }

    public static void sendEvent(Object page, String cid, Map<String, Object> values) {
        Log.d("PassportEvent", "view " + cid);
    }

    public static void sendEvent(Object page, String bid, String cid) {
        Log.d("PassportEvent", "click " + bid + " on " + cid);
    }

    public static void sendEventWithParams(Object page, String bid, String cid, Map<String, Object> values) {
        Log.d("PassportEvent", bid + " on " + cid + " " + values);
    }

    public static void trackView(Object page, String bid, String cid) {
        Log.d("PassportEvent", "view " + bid + " on " + cid);
    }

    public static void trackView(Object page, String bid, String cid, Map<String, Object> values) {
        Log.d("PassportEvent", "view " + bid + " on " + cid + " " + values);
    }

    public static void trackClick(Object page, String bid, String cid, Map<String, Object> values) {
        Log.d("PassportEvent", "click " + bid + " on " + cid + " " + values);
    }
}
