/*
 * Callbacks a monitor implements for plain events and finished pooled events.
 */
package com.dianping.shield.monitor

interface ShieldMonitor {

    fun onMonitorEvent(ev: MonitorEvent)

    fun onPooledEventFinished(ev: PooledMonitorEvent)

}
