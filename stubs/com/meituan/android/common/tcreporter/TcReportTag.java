// Stand-in for the crash reporter's report tag.
package com.meituan.android.common.tcreporter;

public final class TcReportTag {
    public final String tag;

    private TcReportTag(String tag) {
        this.tag = tag;
    }

    public static TcReportTag of(String tag) {
        return new TcReportTag(tag);
    }
}
