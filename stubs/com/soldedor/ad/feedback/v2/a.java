// Stand-in for the ad feedback SDK's report client under its shrunk name. Ad reporting is not
// rebuilt: nothing is sent; each report is kept, in order, with the client's address, as handed in.
// D, B, E and C set the base URL, the compressed and plain log paths and the data key.
package com.soldedor.ad.feedback.v2;

import android.content.Context;

import com.soldedor.ad.network.NetworkClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class a {
    public static final List<Report> REPORTS = Collections.synchronizedList(new ArrayList<Report>());

    public final Map<String, String> params;
    public String baseUrl;
    public String compressedPath;
    public String path;
    public String dataKey;

    public a(Context context, Map<String, String> params, NetworkClient client) {
        this.params = params;
    }

    public void D(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void B(String compressedPath) {
        this.compressedPath = compressedPath;
    }

    public void E(String path) {
        this.path = path;
    }

    public void C(String dataKey) {
        this.dataKey = dataKey;
    }

    public void u(String feedback, int act, List<String> monitorUrls, Map<String, String> extra) {
        REPORTS.add(new Report(this, Collections.singletonList(feedback), act, monitorUrls, extra));
    }

    public void w(List<String> feedbackList, int act, List<String> monitorUrls, Map<String, String> extra) {
        REPORTS.add(new Report(this, feedbackList, act, monitorUrls, extra));
    }

    public static class Report {
        public final a client;
        public final List<String> feedback;
        public final int act;
        public final List<String> monitorUrls;
        public final Map<String, String> extra;

        Report(a client, List<String> feedback, int act, List<String> monitorUrls, Map<String, String> extra) {
            this.client = client;
            this.feedback = feedback;
            this.act = act;
            this.monitorUrls = monitorUrls;
            this.extra = extra;
        }
    }
}
