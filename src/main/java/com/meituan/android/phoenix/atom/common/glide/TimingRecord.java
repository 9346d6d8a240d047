/*
 * Value holder for one download's timing: start and end instants plus a byte count, set by the
 * interceptors, with a finish time that can be set later. Both latencies are differences clamped
 * at zero.
 */
package com.meituan.android.phoenix.atom.common.glide;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimingRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long bytes;
    public long endTime;
    /**
     * Stays 0 until setFinishTime is called; until then, getFinishLatency returns 0 for any
     * positive start time.
     */
    public long finishTime;
    public long startTime;

    /**
     * Arguments are start, end and byte count, in that order; the interceptors pass
     * elapsedRealtime milliseconds.
     */
    public TimingRecord(long j, long j2, long j3) {
        Object[] objArr = {new Long(j), new Long(j2), new Long(j3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1509476)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1509476);
            return;
        }
        this.startTime = j;
        this.endTime = j2;
        this.bytes = j3;
    }

    public long getBytes() {
        return this.bytes;
    }

    public long getFinishLatency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15934986)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15934986)).longValue();
        }
        // For example, start 1000 and finish 1450 give 450; a finish before the start gives 0.
        return Math.max(0L, this.finishTime - this.startTime);
    }

    public long getLatency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8140109)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8140109)).longValue();
        }
        // For example, start 1000 and end 1200 give 200; a start after the end gives 0.
        return Math.max(0L, this.endTime - this.startTime);
    }

    public void setFinishTime(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3911336)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3911336);
        } else {
            this.finishTime = j;
        }
    }
}
