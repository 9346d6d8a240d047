/*
 * Holds the crash, CPU and memory collectors in a map keyed by each collector's getKey() and
 * drives them together. init() builds, initialises and registers all three. start() starts each
 * one. stop() stops and releases each one and then releases the shared CacheManagerFactory. init()
 * must come first, because start() and stop() act only on what init() put in the map.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.statistics.cpu.CpuStatistics;
import com.meituan.android.common.performance.statistics.crash.CrashStatistics;
import com.meituan.android.common.performance.statistics.memory.MemoryStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SystemStatusManager implements ISystemStatusManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A plain HashMap keyed by each collector's getKey(); a collector with a key already present
     * replaces the earlier one.
     */
    private Map<String, AbstractSystemStatusStatistics> mStatisticsMap;

    public SystemStatusManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "325aa078534bf1e701b04ea6232b183e", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "325aa078534bf1e701b04ea6232b183e", new Class[0], Void.TYPE);
        } else {
            mStatisticsMap = new HashMap<>();
        }
    }

    private void stopWithKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false,
                "e8cab77829566696fb7dfa947f2b6a5d", 6917529027641081856L,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false,
                    "e8cab77829566696fb7dfa947f2b6a5d", new Class[]{String.class},
                    Void.TYPE);
        } else {
            // Stops, releases and then removes one collector, so later start() or stop() loops no
            // longer reach it.
            AbstractSystemStatusStatistics statistics = mStatisticsMap.get(key);
            statistics.stop();
            statistics.release();
            mStatisticsMap.remove(key);
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "a695ca7b9a6c8e8336938decad739ff9", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a695ca7b9a6c8e8336938decad739ff9", new Class[0], Void.TYPE);
        } else {
            // The crash collector takes the context from PerformanceManager.getContext(); the CPU
            // and memory collectors take none.
            CrashStatistics crash = new CrashStatistics(PerformanceManager.getContext());
            // Each collector is initialised before it enters the map, so the map holds only
            // initialised collectors.
            crash.init();
            mStatisticsMap.put(crash.getKey(), crash);

            CpuStatistics cpu = new CpuStatistics();
            cpu.init();
            mStatisticsMap.put(cpu.getKey(), cpu);

            MemoryStatistics memory = new MemoryStatistics();
            memory.init();
            mStatisticsMap.put(memory.getKey(), memory);
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "8ecd58d5bc6f4bc97e9ea044d977ca28", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8ecd58d5bc6f4bc97e9ea044d977ca28", new Class[0], Void.TYPE);
        } else {
            // The order follows the HashMap, so the collectors start in no fixed order.
            for (String key : mStatisticsMap.keySet()) {
                mStatisticsMap.get(key).start();
            }
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ac201179781b04286366775e69cf5544", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ac201179781b04286366775e69cf5544", new Class[0], Void.TYPE);
        } else {
            // stop() leaves the entries in the map; only stopWithKey removes them.
            for (String key : mStatisticsMap.keySet()) {
                AbstractSystemStatusStatistics statistics = mStatisticsMap.get(key);
                statistics.stop();
                statistics.release();
            }
            // Runs after every collector has released its own part, so the shared cache factory is
            // torn down last.
            CacheManagerFactory.release();
        }
    }

    @Override
    public void stopWithConfig() {

    }
}
