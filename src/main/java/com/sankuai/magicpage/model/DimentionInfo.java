/*
 * Plain counters of full-screen, half-screen and total guide shows, all starting at zero. The Keep
 * annotation stops code shrinking from stripping or renaming the class or its fields.
 */
package com.sankuai.magicpage.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class DimentionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int fullScreenShowTimes;
    public int halfScreenShowTimes;
    public int totalScreenShowTimes;

    public DimentionInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16735437)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16735437);
            return;
        }
        fullScreenShowTimes = 0;
        halfScreenShowTimes = 0;
        totalScreenShowTimes = 0;
    }
}
