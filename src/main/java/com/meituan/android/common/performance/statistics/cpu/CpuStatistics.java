/*
 * Samples the app's CPU share during the first two minutes after the configured start time and
 * stores each sample in the inherited cache under the key "cpu". start sets the running flag and
 * registers this listener with the shared MonitorThreadM. onExecute checks the server config, the
 * sample hit and the 120 s limit, measures through CpuInfo, and passes selected readings to
 * storeCpu. The volatile mIsRunning flag is the state shared between start/stop and the listener
 * methods; once onExecute clears it, needExecuteNext reports false.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.thread.MonitorThreadM;
import com.meituan.android.common.performance.utils.CommonUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CpuStatistics extends AbstractSystemStatusStatistics implements MonitorThreadM.MonitorListener {
    private static final String TAG = "CpuStatistics";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor and kept for the object's life; only getProcessCpuRate is used
     * here.
     */
    private CpuInfo mCpuInfo;
    /**
     * Volatile so a value written by start, stop or onExecute is seen by whichever thread reads it
     * next.
     */
    private volatile boolean mIsRunning;

    /**
     * Only offset and val are set on the entity; avg, max and min keep their default of 0.0.
     */
    private void storeCpu(long offset, double val) {
        if (!PatchProxy.isSupport(new Object[]{new Long(offset), new Double(val)}, this, changeQuickRedirect, false, "e6a23f1d0d759707bff2d4bdfe02fd0a", 6917529027641081856L, new Class[]{Long.TYPE, Double.TYPE}, Void.TYPE)) {
            CpuEntity entity = new CpuEntity();
            entity.setOffset(offset);
            entity.setVal(val);
            this.mCache.addData(entity);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(offset), new Double(val)}, this, changeQuickRedirect, false, "e6a23f1d0d759707bff2d4bdfe02fd0a", new Class[]{Long.TYPE, Double.TYPE}, Void.TYPE);
    }

    /**
     * Runs the base setup first, then sets the cache's JSON key to "cpu".
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "992b2e91639a5e515a00af80d4858dc8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "992b2e91639a5e515a00af80d4858dc8", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        this.mCache.setJsonKey("cpu");
    }

    public boolean isRunning() {
        return this.mIsRunning;
    }

    /**
     * Returns true exactly while the flag is set. This includes passes where onExecute returned
     * false only because the server config had not yet been fetched.
     */
    public boolean needExecuteNext() {
        return this.mIsRunning;
    }

    /**
     * A server config not yet fetched returns false but leaves mIsRunning set, so a later pass can
     * try again. A sample miss, a cleared isCpu flag, passing 120 s, or any exception clears the
     * flag for good.
     */
    public boolean onExecute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4106e9095fc0c9747ab0162f97876398", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4106e9095fc0c9747ab0162f97876398", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!this.mIsRunning) {
            return false;
        }
        if (!Configuration.getInstance().getIsGetServerConfig()) {
            return false;
        }
        if (!Configuration.getInstance().isSampleHit() || !Configuration.getInstance().getConfig().isCpu()) {
            this.mIsRunning = false;
            return false;
        }
        try {
            // duration is measured from the configured start time, not from the call to start().
            long startTime = Configuration.getInstance().getStartTime();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 120000L) {
                this.mIsRunning = false;
                return false;
            }
            // This call sleeps about 360 ms, so each pass that reaches it takes roughly that long.
            double process = CommonUtil.convert(this.mCpuInfo.getProcessCpuRate());
            // sample every 3 s during the first 31 s, every 10 s afterwards
            if (duration <= 1000) {
                // Within the first second every pass stores at offset 0, so several entries can
                // share that offset.
                storeCpu(0, process);
            } else if (duration <= 31000L) {
                // Offsets are whole seconds. At duration 6400, 6400 / 1000 = 6 and 6 % 3 == 0, so
                // the sample is stored at 6000; at 7200 nothing is stored. Two passes within the
                // same second can both store the same offset.
                if ((duration / 1000) % 3 == 0) {
                    storeCpu((duration / 1000) * 1000, process);
                }
            } else if ((duration / 1000) % 10 == 0) {
                storeCpu((duration / 1000) * 1000, process);
            }
            // Returns true even when nothing was stored on this pass.
            return true;
        } catch (Exception e) {
            this.mIsRunning = false;
            LogUtil.e(TAG, "CpuStatistics - execute : " + e.getMessage());
            return false;
        }
    }

    public boolean start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7a34620aa3cf3999860d9f01551ba8c", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7a34620aa3cf3999860d9f01551ba8c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The flag is set before registering, so the first onExecute pass does not return false at
        // once.
        this.mIsRunning = true;
        if (!isRunning()) {
            this.mIsRunning = false;
            return false;
        }
        // Registers this listener with the shared monitor instance, then calls judgeStart on it.
        MonitorThreadM thread = MonitorThreadM.getInstance();
        thread.add(this);
        thread.judgeStart();
        return true;
    }

    public boolean stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0de6a64d380279fba4921b3feb7f1d39", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0de6a64d380279fba4921b3feb7f1d39", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Clearing the flag first makes any later onExecute return false at once, whatever the
        // monitor does after judgeStop.
        this.mIsRunning = false;
        MonitorThreadM thread = MonitorThreadM.getInstance();
        thread.add(this);
        thread.judgeStop();
        return true;
    }

    public CpuStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "091a32970cae9caab0ab2055cf1cb3ef", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "091a32970cae9caab0ab2055cf1cb3ef", new Class[0], Void.TYPE);
            return;
        }
        // Stays not running until start is called.
        this.mIsRunning = false;
        this.mCpuInfo = new CpuInfo();
    }
}
