package com.meituan.android.common.tcreporter;

import java.util.Map;

/**
 * Stand-in for the crash reporter's extra fields of one report.
 */
public class ReportExtra {
    public final String category;
    public final String tag;
    public final Map<String, Object> extra;

    private ReportExtra(String category, String tag, Map<String, Object> extra) {
        this.category = category;
        this.tag = tag;
        this.extra = extra;
    }

    public static ReportExtra create(String category, String tag) {
        return new ReportExtra(category, tag, null);
    }

    public static ReportExtra create(String category, String tag, Map<String, Object> extra) {
        return new ReportExtra(category, tag, extra);
    }
}
