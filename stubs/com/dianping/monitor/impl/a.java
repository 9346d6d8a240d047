// Stand-in for the metrics SDK's request reporter (obfuscated name as the callers use it; see BaseMonitorService).
package com.dianping.monitor.impl;

import android.content.Context;

public abstract class a extends BaseMonitorService {
    public a(Context context, int appId) {
        super(context, appId);
    }
}
