// Stand-in for the metrics SDK's change-release reporting type: a change (by code) released to users.
package com.meituan.metrics;

import java.util.Map;

public interface MetricsChangeRelease {
    /** Told by the metrics runtime about a reported change. */
    interface ReleaseCallback {
    }

    void reportChange(ReleaseCallback releaseCallback, String code, String message, Map<String, String> extras);
}
