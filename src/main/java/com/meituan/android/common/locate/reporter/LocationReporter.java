package com.meituan.android.common.locate.reporter;

import android.content.Context;

import com.meituan.android.common.locate.util.LogUtils;

/**
 * Sends what the location collector gathered since the last report. The collector is a
 * downloaded plug-in (CollectorJarManager) that this build doesn't run, so nothing is gathered
 * and nothing is sent.
 */
public class LocationReporter {

    public static void report(Context context) {
        LogUtils.d("LocationReporter report: the collector gathered nothing");
    }
}
