// Stand-in for the ad feedback SDK's report client. Ad reporting is not
// rebuilt: nothing is sent; each report is kept, in order, with the client's address, as handed in.
// setBaseUrl, setCompressedPath, setPath and setDataKey set the base URL, the compressed and plain
// log paths and the data key.
package com.soldedor.ad.feedback.v2;

import android.content.Context;

import com.soldedor.ad.network.NetworkClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FeedbackReportClient {
    public static final List<Report> REPORTS = Collections.synchronizedList(new ArrayList<Report>());

    public final Map<String, String> params;
    public String baseUrl;
    public String compressedPath;
    public String path;
    public String dataKey;

    public FeedbackReportClient(Context context, Map<String, String> params, NetworkClient client) {
        this.params = params;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCompressedPath(String compressedPath) {
        this.compressedPath = compressedPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void report(String feedback, int act, List<String> monitorUrls, Map<String, String> extra) {
        REPORTS.add(new Report(this, Collections.singletonList(feedback), act, monitorUrls, extra));
    }

    public void report(List<String> feedbackList, int act, List<String> monitorUrls, Map<String, String> extra) {
        REPORTS.add(new Report(this, feedbackList, act, monitorUrls, extra));
    }

    public static class Report {
        public final FeedbackReportClient client;
        public final List<String> feedback;
        public final int act;
        public final List<String> monitorUrls;
        public final Map<String, String> extra;

        Report(FeedbackReportClient client, List<String> feedback, int act, List<String> monitorUrls, Map<String, String> extra) {
            this.client = client;
            this.feedback = feedback;
            this.act = act;
            this.monitorUrls = monitorUrls;
            this.extra = extra;
        }
    }
}
