package com.meituan.android.common.performance;

import android.text.TextUtils;

import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.android.common.performance.utils.LogUtil;

/**
 * Page load marks of one screen, handed to PerformanceManager's load-time calls. An empty tag
 * names the page by the activity created last; a true log flag also logs the mark.
 */
public class LoadTimeAnalyser {

    private static String tagOf(String tag) {
        return TextUtils.isEmpty(tag) ? ActivityUtil._currentAcitivity : tag;
    }

    private static void log(boolean log, String mark, String tag) {
        if (log) {
            LogUtil.d(PerformanceManager.LOG_TAG, "loadTime " + mark + " " + tag);
        }
    }

    public static void loadTimeStart(String tag, boolean log) {
        String key = tagOf(tag);
        log(log, "start", key);
        PerformanceManager.loadTimePerformanceStart(key);
    }

    public static void loadTimeGui(String tag, boolean log) {
        String key = tagOf(tag);
        log(log, "gui", key);
        PerformanceManager.loadTimePerformanceFlagGuiLoadTime(key);
    }

    public static void loadTimeTotal(String tag, boolean log) {
        String key = tagOf(tag);
        log(log, "total", key);
        PerformanceManager.loadTimePerformanceFlagTotalLoadTime(key);
    }

    public static void loadTimeReport(String tag, boolean log) {
        String key = tagOf(tag);
        log(log, "report", key);
        PerformanceManager.loadTimePerformanceEnd(key);
    }
}
