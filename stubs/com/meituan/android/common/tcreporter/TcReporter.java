// Stand-in for the crash reporter's tagged reports: they go where ExceptionReporter's go (the device log).
package com.meituan.android.common.tcreporter;

public final class TcReporter {
    private TcReporter() {
    }

    public static void report(Throwable throwable, TcReportTag tag) {
        ExceptionReporter.report(throwable, ReportExtra.create("tc", tag == null ? null : tag.tag));
    }
}
