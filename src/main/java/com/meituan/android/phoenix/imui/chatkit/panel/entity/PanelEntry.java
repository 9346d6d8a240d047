/*
 * Plain record of one panel entry: a label, a resource id and an ordering value, all public and
 * mutable. The constructor takes them as (label, resId, order), which is not the order the fields
 * are declared in.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String label;
    public int order;
    public int resId;

    public PanelEntry(String str, int i, int i2) {
        Object[] objArr = {str, new Integer(i), new Integer(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11416078)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11416078);
            return;
        }
        this.label = str;
        this.resId = i;
        this.order = i2;
    }
}
