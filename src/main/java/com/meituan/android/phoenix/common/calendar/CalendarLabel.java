/*
 * Holds a main label and a sub label. Both fields are public and non-final, so the getters return
 * whatever was assigned last; when the PatchProxy branch runs, both stay null.
 */
package com.meituan.android.phoenix.common.calendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarLabel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String label;
    public String subLabel;

    public CalendarLabel(String label, String subLabel) {
        if (PatchProxy.isSupport(new Object[]{label, subLabel}, this, changeQuickRedirect, 4025381)) {
            PatchProxy.accessDispatch(new Object[]{label, subLabel}, this, changeQuickRedirect, 4025381);
            return;
        }
        this.label = label;
        this.subLabel = subLabel;
    }

    public String getLabel() {
        return label;
    }

    public String getSubLabel() {
        return subLabel;
    }
}
