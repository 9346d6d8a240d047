/*
 * Drops clicks that arrive within a set interval of the last accepted one and forwards the rest to
 * the subclass's onThrottledClick. Each method first asks PatchProxy whether a patch handles the
 * call and, if so, dispatches to it and skips its own body.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.os.SystemClock;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long clickInterval;
    public boolean clicking;
    public long lastClickTime;

    public ThrottledClickListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13283568)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13283568);
            return;
        }
        this.clickInterval = 500L;
        this.clicking = false;
        this.lastClickTime = 0L;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1514638)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1514638);
            return;
        }
        // While clicking is true and a click has already been accepted, every click is ignored
        // regardless of elapsed time.
        if (this.clicking && this.lastClickTime > 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // With the default 500 ms, a tap 300 ms after the last accepted one is dropped and one 501
        // ms after passes; only accepted taps move lastClickTime.
        if (now - this.lastClickTime > this.clickInterval) {
            this.lastClickTime = now;
            onThrottledClick(view);
        }
    }

    public abstract void onThrottledClick(View view);

    /**
     * Returns this so the interval can be chained onto construction.
     */
    public ThrottledClickListener setClickInterval(long millis) {
        Object[] objArr = {new Long(millis)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8195406)) {
            return (ThrottledClickListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8195406);
        }
        this.clickInterval = millis;
        return this;
    }
}
