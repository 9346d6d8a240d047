// Stand-in for the Shield framework's runtime hook: told when a pooled monitor event is finished.
package com.dianping.shield.runtime;

import com.dianping.shield.monitor.PooledMonitorEvent;

public interface ShieldRuntime {
    void onPooledEventFinished(PooledMonitorEvent event);
}
