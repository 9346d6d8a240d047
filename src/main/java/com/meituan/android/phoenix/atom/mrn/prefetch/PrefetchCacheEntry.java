/*
 * Holds one cached prefetch value with the time it was stored and how long it stays valid. The
 * constructor converts the lifetime to milliseconds and stamps the creation time from SntpClock.
 * isExpired then compares the elapsed time on that same clock against the lifetime.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class PrefetchCacheEntry {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Object value;
    public long timestamp;
    public long ttlMillis;
    public boolean persistent;

    public PrefetchCacheEntry(Object value, long timeAlive, TimeUnit unit, boolean persist) {
        // If the hotfix hook reports a replacement for this method, the replacement runs and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{value, timeAlive, unit, persist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2081486)) {
            PatchProxy.accessDispatch(new Object[]{value, timeAlive, unit, persist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2081486);
            return;
        }
        this.value = value;
        // Lifetimes are kept in milliseconds whatever unit the caller passes; for example 30 with
        // TimeUnit.SECONDS becomes 30000.
        this.ttlMillis = TimeUnit.MILLISECONDS.convert(timeAlive, unit);
        this.timestamp = SntpClock.currentTimeMillis();
        this.persistent = persist;
    }

    public Object getValue() {
        return value;
    }

    public boolean isExpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8336428)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8336428);
        }
        // The comparison is strict, so an entry with a 30000 ms lifetime is still live at exactly
        // 30000 ms and expires at 30001 ms.
        return SntpClock.currentTimeMillis() - timestamp > ttlMillis;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
