// Stand-in for the ride boundary monitor (its package is in no file): what crosses from web pages
// into the native pages is noted in the device log.
package com.meituan.android.qcsc.business.boundarymonitor;

import android.util.Log;

public final class QcscBoundaryMonitorService {
    private static final QcscBoundaryMonitorService INSTANCE = new QcscBoundaryMonitorService();

    public enum Type { h5 }

    public enum Key { responseData }

    private QcscBoundaryMonitorService() {
    }

    public static QcscBoundaryMonitorService getInstance() {
        return INSTANCE;
    }

    public void report(Type type, String name, Key key, String value) {
        Log.d("QcscBoundary", type + " " + name + " " + key + "=" + value);
    }
}
