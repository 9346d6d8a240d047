// Stand-in for the metrics SDK's request reporter (see BaseMonitorService).
package com.dianping.monitor.impl;

import android.content.Context;

public abstract class MonitorService extends BaseMonitorService {
    public MonitorService(Context context, int appId) {
        super(context, appId);
    }
}
