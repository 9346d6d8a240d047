package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.reporter.LocationInfoReporter;

/**
 * When Alog keeps and sends its logs: while the user agrees to the location collection
 * (LocationInfoReporter), within ALogStrategy's daily count and 6-hour gap, and over mobile data
 * only where the config allows it ("alog_upload_mobile").
 */
public class UploadStrategy {
    private final Context context;
    private volatile boolean flushRequested;

    public UploadStrategy(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return LocationInfoReporter.getReportEnable(context);
    }

    /** Starts over for a flush: the next upload sends every file, whatever the gap. */
    public void reset() {
        flushRequested = true;
    }

    public boolean canReport() {
        return ALogStrategy.isUploadNumPermitted(context);
    }

    public boolean isUploadTimeGapLongEnough() {
        boolean flush = flushRequested;
        flushRequested = false;
        return flush || ALogStrategy.isNeedUploadCompulsory(context);
    }

    public boolean isMobileAllowed() {
        SharedPreferences preferences = ConfigCenter.getConfigSharePreference(context);
        return preferences != null && preferences.getBoolean("alog_upload_mobile", false);
    }
}
