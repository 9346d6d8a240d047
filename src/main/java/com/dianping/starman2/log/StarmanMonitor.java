/*
 * Monitor service built from the context and log level in StarmanConfig, which must be set before
 * the first instance is made. It reports StarmanConfig.appName as its union id.
 */
package com.dianping.starman2.log;

import com.dianping.monitor.impl.MonitorService;
import com.dianping.starman2.StarmanConfig;

public class StarmanMonitor extends MonitorService {

    public StarmanMonitor() {
        super(StarmanConfig.context, StarmanConfig.logLevel);
    }

    @Override
    public String getUnionid() {
        return StarmanConfig.appName;
    }

    public void reportPv(String tag, int errorCode, int value, int duration) {
        // Reports are dropped while no context is configured. Only the tag, errorCode, value and
        // duration vary; the other pv4 arguments are fixed.
        if (StarmanConfig.context != null) {
            pv4(0L, tag, 0, 0, errorCode, 0, value, duration, null, null, 1);
        }
    }
}
