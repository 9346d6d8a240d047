/*
 * Reads Linux CPU tick counters from /proc to measure how busy the current process is.
 * getTotalCpuTime sums the system-wide counters and getAppCpuTime sums this process's own
 * counters. getProcessCpuRate compares both across a 360 ms sleep, while getAppCpuRate compares
 * only process ticks against wall-clock time since its previous call. The appTime and currentTime
 * fields carry that previous reading between getAppCpuRate calls, so callers on several threads
 * would share one baseline.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Process tick total from the last getAppCpuRate call; 0.0 means no baseline has been taken
     * yet.
     */
    private double appTime;
    /**
     * Wall-clock milliseconds at which appTime was recorded.
     */
    private long currentTime;
    private String LOG_TAG;

    public CpuInfo() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97bc4da5eec8b5b63a44a38bf03892d1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            this.LOG_TAG = "MTPerformance.CpuInfo";
            this.appTime = 0.0d;
            this.currentTime = 0;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97bc4da5eec8b5b63a44a38bf03892d1", new Class[0], Void.TYPE);
    }

    /**
     * Sums seven counters from the first line of /proc/stat, idle included, so the result grows
     * with all elapsed CPU time. Example: "cpu  10 2 3 100 4 0 1" splits into "cpu", "", 10, 2, 3,
     * 100, 4, 0, 1 and gives 120. Returns 0 when the file cannot be read or its first line is
     * missing.
     */
    public long getTotalCpuTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63369c07fda0ef6d7d79afe18fd0084f", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63369c07fda0ef6d7d79afe18fd0084f", new Class[0], Long.TYPE)).longValue();
        }
        String[] utilisationCounters = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String content = reader.readLine();
            reader.close();
            if (content != null) {
                utilisationCounters = content.split(" ");
            }
        } catch (IOException e) {
            LogUtil.e("MTPerformance.CpuInfo", "CpuInfo - getTotalCpuTime :" + e.getMessage(), e);
        }
        if (utilisationCounters == null) {
            return 0L;
        }
        // first line is "cpu  user nice system idle iowait irq softirq"; the double space puts user at index 2
        return Long.parseLong(utilisationCounters[2]) + Long.parseLong(utilisationCounters[3]) + Long.parseLong(utilisationCounters[4]) + Long.parseLong(utilisationCounters[6]) + Long.parseLong(utilisationCounters[5]) + Long.parseLong(utilisationCounters[7]) + Long.parseLong(utilisationCounters[8]);
    }

    /**
     * Reads the single line of /proc/<pid>/stat for this process, splits it on single spaces and
     * sums four fields by fixed index.
     */
    public long getAppCpuTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc7c9b628b6c51eb8cf1949474ccb073", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc7c9b628b6c51eb8cf1949474ccb073", new Class[0], Long.TYPE)).longValue();
        }
        String[] utilisationCounters = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000);
            String content = reader.readLine();
            reader.close();
            utilisationCounters = content.split(" ");
        } catch (IOException e) {
            LogUtil.e("MTPerformance.CpuInfo", "CpuInfo - getAppCpuTime :" + e.getMessage(), e);
        }
        // utime, stime, cutime and cstime of this process
        return Long.parseLong(utilisationCounters[13]) + Long.parseLong(utilisationCounters[14]) + Long.parseLong(utilisationCounters[15]) + Long.parseLong(utilisationCounters[16]);
    }

    /**
     * Blocks the caller for about 360 ms and returns the process's share of all CPU ticks in that
     * window as a percentage. Example: 9 process ticks out of 360 total gives 9 * 100 / 360 = 2.5.
     * An interrupted sleep is swallowed and only shortens the window. If the total counter does
     * not move, the double division yields NaN or infinity instead of throwing.
     */
    public double getProcessCpuRate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b789ce9b75927c45dd64c28dc83c3f3", 6917529027641081856L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b789ce9b75927c45dd64c28dc83c3f3", new Class[0], Double.TYPE)).doubleValue();
        }
        double totalTime = (double) getTotalCpuTime();
        double appTime = (double) getAppCpuTime();
        try {
            Thread.sleep(360L);
        } catch (Exception e) {
        }
        double afterTotalTime = (double) getTotalCpuTime();
        return (((double) getAppCpuTime()) - appTime) * 100.0d / (afterTotalTime - totalTime);
    }

    /**
     * Rate since the previous call, without sleeping. Example: a baseline of 500 ticks and a
     * reading of 505 ticks 1000 ms later gives (505 - 500) * 10 / 1000 * 100 = 5.0, and 505
     * becomes the new baseline.
     */
    public double getAppCpuRate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a97c7831585f38c3393e478cc09e8f1", 6917529027641081856L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a97c7831585f38c3393e478cc09e8f1", new Class[0], Double.TYPE)).doubleValue();
        }
        // the first call only records a baseline
        if (this.appTime == 0.0d) {
            // A reading of zero ticks also lands in this branch, so the baseline is taken again on
            // each call until a nonzero count arrives.
            this.appTime = (double) getAppCpuTime();
            this.currentTime = System.currentTimeMillis();
            return 0.0d;
        }
        long appCpuTime = getAppCpuTime();
        double rate = (((double) appCpuTime) - this.appTime) * 10.0d / ((double) (System.currentTimeMillis() - this.currentTime)) * 100.0d;
        // The time is read again after the rate is computed, so the next interval starts from this
        // moment.
        this.currentTime = System.currentTimeMillis();
        this.appTime = (double) appCpuTime;
        return rate;
    }
}
