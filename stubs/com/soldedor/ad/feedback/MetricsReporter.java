// Stand-in for the ad feedback SDK's metrics reporter: the metrics backend is not in this build,
// so each report goes to the Android log.
package com.soldedor.ad.feedback;

import android.content.Context;
import android.util.Log;

public class MetricsReporter {
    public MetricsReporter(Context context) {
    }

    public void report(Context context, int code, String command, int timeCost) {
        Log.d("MetricsReporter", command + " code=" + code + " " + timeCost + "ms");
    }
}
