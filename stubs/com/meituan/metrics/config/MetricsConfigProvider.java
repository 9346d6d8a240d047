// Stand-in for the metrics SDK's settings: what the app reports under (hash, project, ids, city, key).
package com.meituan.metrics.config;

public abstract class MetricsConfigProvider {
    public abstract String getMtHash();

    public abstract String getProjectName();

    public abstract String getUuid();

    public abstract long getCityId();

    public abstract String getAppKey();

    public abstract String getUserId();

    public abstract String getLegacyToken();
}
