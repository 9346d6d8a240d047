package com.dianping.shield.monitor;

/**
 * A plain (not pooled) monitoring event, as a ShieldMonitor receives it.
 */
public class MonitorEvent {
}
