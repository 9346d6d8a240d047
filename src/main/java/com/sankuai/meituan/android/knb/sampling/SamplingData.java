package com.sankuai.meituan.android.knb.sampling;

import java.util.List;

/**
 * The sampling config: the users whose pages report, and the service-worker switch.
 */
public final class SamplingData {
    public Report report;
    public Deploy deploy;

    public static final class Report {
        public List<Long> users;
    }

    public static final class Deploy {
        public ServiceWorker serviceWorker;
    }

    public static final class ServiceWorker {
        public boolean android;
    }
}
