// Stand-in for the host app's application, which is not rebuilt: the running app's context under the
// host's name, and the host's services by name (only "monitor", the metrics reporter).
package com.dianping.app;

import android.app.Application;

import com.dianping.monitor.impl.MonitorService;
import com.meituan.phoenix.PhoenixApplication;

public class DPApplication extends Application {
    private static DPApplication instance;
    private MonitorService monitor;

    public static synchronized DPApplication instance() {
        if (instance == null) {
            instance = new DPApplication();
            instance.attachBaseContext(PhoenixApplication.getAppContext());
        }
        return instance;
    }

    public synchronized Object getService(String name) {
        if (!"monitor".equals(name)) {
            return null;
        }
        if (monitor == null) {
            monitor = new MonitorService(getBaseContext(), 1) {
                @Override
                public String getUnionid() {
                    return DpIdManager.getInstance().getDpid();
                }
            };
        }
        return monitor;
    }
}
