// Stand-in for the metrics SDK's HttpURLConnection traffic wrapper: no traffic is counted, the connection is handed back as it is.
package com.meituan.metrics.traffic.hurl;

import java.net.URLConnection;

public class TrafficConnectionWrapper {
    public static URLConnection wrap(URLConnection connection) {
        return connection;
    }
}
