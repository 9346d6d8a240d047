package com.dianping.ad.statistics;

import android.content.Context;

import com.meituan.android.singleton.ContextSingleton;

import java.util.List;
import java.util.Map;

/**
 * Holds one AdReportClient and forwards single reports and list reports to it; the no-argument
 * constructor takes its context from ContextSingleton.
 */
public class AdReporter {
    public AdReportClient reporter;

    public AdReporter() {
        this.reporter = new AdReportClient(ContextSingleton.getInstance());
    }

    public AdReporter(Context context) {
        this.reporter = new AdReportClient(context.getApplicationContext());
    }

    public AdReporter(Context context, String baseUrl, String dataKey) {
        // The context is passed unchanged; AdReportClient converts it to the application context
        // itself.
        this.reporter = new AdReportClient(context, baseUrl, dataKey);
    }

    public void report(String feedback, int act, List<String> monitorUrls, Map<String, String> extra) {
        this.reporter.report(feedback, act, monitorUrls, extra);
    }

    public void reportList(List<String> feedbackList, int act, List<String> monitorUrls, Map<String, String> extra) {
        this.reporter.reportBatch(feedbackList, act, monitorUrls, extra);
    }
}
