package com.dianping.starman2.log;

public class MonitorHolder {

    /**
     * Creates one shared StarmanMonitor lazily, the first time it is asked for. The lock is taken
     * only while no instance exists yet.
     */
    public static StarmanMonitor getInstance() {
        if (instance == null) {
            synchronized (MonitorHolder.class) {
                if (instance == null) {
                    instance = new StarmanMonitor();
                }
            }
        }
        return instance;
    }

    public static StarmanMonitor instance;
}
