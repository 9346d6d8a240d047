/*
 * Reference-counts users of a resource. Only the step from zero to one calls the subclass's
 * onStart(), and only the step from one back to zero calls onStop(), so each span of use starts
 * and stops once. Each step is logged with getName() as prefix.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class UsedCountManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int UseCount;

    public UsedCountManager() {
        // When PatchProxy reports a registered patch, the call is dispatched there and the body
        // below is skipped; the same guard opens every method in both classes.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8c1d8d5191e5a10efb67d78c6a5d215", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8c1d8d5191e5a10efb67d78c6a5d215", new Class[0], Void.TYPE);
            return;
        }
        this.UseCount = 0;
    }

    public abstract String getName();

    public abstract void onStart();

    public abstract void onStop();

    public boolean decrease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ea870e20f5615c3713c3a81ffeb9071", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ea870e20f5615c3713c3a81ffeb9071", new Class[0], Boolean.TYPE)).booleanValue();
        }
        LogUtils.d(getName() + "decrease");
        // From zero nothing is lowered and onStop() is not called, so an unmatched decrease
        // returns false; a count of 1 drops to 0, calls onStop() and returns true.
        if (this.UseCount != 0) {
            this.UseCount--;
            if (this.UseCount == 0) {
                LogUtils.d(getName() + "onStop");
                onStop();
            }
            return true;
        }
        return false;
    }

    public int getUseCount() {
        return this.UseCount;
    }

    public void increase() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e30daaa0dfdff38130b5c251e73edd1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e30daaa0dfdff38130b5c251e73edd1", new Class[0], Void.TYPE);
            return;
        }
        LogUtils.d(getName() + "increase");
        this.UseCount++;
        // A second holder raising the count from 1 to 2 is only counted; the resource is already
        // started.
        if (this.UseCount == 1) {
            LogUtils.d(getName() + "onStart");
            onStart();
        }
    }
}
