/*
 * Samples used heap size on a timed schedule measured from the configured start time, and stores
 * each reading in the inherited mCache under the JSON key "memory". start sets the volatile
 * running flag and registers this MonitorListener with the MonitorThreadM singleton. Each
 * onExecute checks the server-config, sampling and memory switches, maps the elapsed time to a
 * bucket and stores a MemoryEntity through storeMemory. The flag is cleared by onExecute after 121
 * s or when sampling is off, and by stop, which also unregisters.
 */
package com.meituan.android.common.performance.statistics.memory;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.thread.MonitorThreadM;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MemoryStatistics extends AbstractSystemStatusStatistics implements MonitorThreadM.MonitorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MemoryStatistics";
    private MemoryInfo mMemoryInfo;
    /**
     * volatile because start and stop write it while onExecute reads and may clear it; isRunning
     * and needExecuteNext both report it.
     */
    private volatile boolean mIsRunning;

    public MemoryStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "691869ca2cad03c82ea21402dd269deb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "691869ca2cad03c82ea21402dd269deb", new Class[0], Void.TYPE);
            // When the call is dispatched, this return skips the local body, leaving mMemoryInfo
            // null.
            return;
        }
        this.mMemoryInfo = new MemoryInfo();
        this.mIsRunning = false;
    }

    /**
     * offset is the bucket time in ms since the start time and value is the used heap in KiB; each
     * call builds a new entity for mCache.addData.
     */
    private void storeMemory(long offset, long value) {
        if (PatchProxy.isSupport(new Object[]{new Long(offset), new Long(value)}, this, changeQuickRedirect, false, "696b80e8fe9a11f31f163c0aaa947040", 6917529027641081856L, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(offset), new Long(value)}, this, changeQuickRedirect, false, "696b80e8fe9a11f31f163c0aaa947040", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        MemoryEntity memoryEntity = new MemoryEntity();
        memoryEntity.setOffset(offset);
        memoryEntity.setVal(value);
        this.mCache.addData(memoryEntity);
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fea4f64b4ba539553cb63cb041ce137", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fea4f64b4ba539553cb63cb041ce137", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        this.mCache.setJsonKey("memory");
    }

    @Override
    public boolean isRunning() {
        return this.mIsRunning;
    }

    @Override
    public boolean needExecuteNext() {
        return this.mIsRunning;
    }

    @Override
    public boolean onExecute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87b46d08335292efd677f05abc26ccbb", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87b46d08335292efd677f05abc26ccbb", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A missing server config returns false but keeps mIsRunning set, while a sample miss or
        // disabled memory switch below clears it until start runs again.
        if (!this.mIsRunning || !Configuration.getInstance().getIsGetServerConfig()) {
            return false;
        }
        if (!Configuration.getInstance().isSampleHit() || !Configuration.getInstance().getConfig().isMemory()) {
            this.mIsRunning = false;
            return false;
        }
        long startTime = Configuration.getInstance().getStartTime();
        // If the clock is behind the start time, this is zero or negative and takes the
        // first-second branch, which stores at offset 0.
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        long useSize = this.mMemoryInfo.useSize();
        // Sample every 3 s during the first 31 s, then every 10 s, stopping after 121 s
        if (currentTimeMillis > 121000L) {
            this.mIsRunning = false;
            return false;
        } else if (currentTimeMillis <= 1000) {
            storeMemory(0L, useSize);
            return true;
        } else {
            if (currentTimeMillis <= 31000) {
                // Integer division floors to whole seconds: 6400 ms gives 6 and stores at offset
                // 6000, while 7200 ms gives 7, stores nothing and still returns true. At 31000 ms
                // the value is 31, so 30 is the last bucket here.
                long seconds = currentTimeMillis / 1000;
                if (seconds % 3 == 0) {
                    storeMemory(seconds * 1000, useSize);
                }
            } else {
                // 40500 ms gives 40 and stores at offset 40000; 120 is the last bucket. Several
                // calls landing within one matching second each store an entry with the same
                // offset.
                long seconds = currentTimeMillis / 1000;
                if (seconds % 10 == 0) {
                    storeMemory(seconds * 1000, useSize);
                }
            }
            return true;
        }
    }

    @Override
    public boolean start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ff26fdc38dc483c5c38258b0048788b", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ff26fdc38dc483c5c38258b0048788b", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The flag is set before add, so an onExecute that runs right after registration sees it
        // as running.
        this.mIsRunning = true;
        MonitorThreadM monitorThreadM = MonitorThreadM.getInstance();
        monitorThreadM.add(this);
        monitorThreadM.judgeStart();
        return true;
    }

    @Override
    public boolean stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ddf3bfb5647a458845c560800fb4203a", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ddf3bfb5647a458845c560800fb4203a", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The flag is cleared before remove and judgeStop, so any onExecute that checks it from
        // this point returns false.
        this.mIsRunning = false;
        MonitorThreadM monitorThreadM = MonitorThreadM.getInstance();
        monitorThreadM.remove(this);
        monitorThreadM.judgeStop();
        return true;
    }
}
