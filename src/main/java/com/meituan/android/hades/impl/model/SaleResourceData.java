/*
 * Rotating state for the sale widget: the list of areas, a clearStatus flag, and _showIndex, the
 * position that SaleAppWidget draws and that each click advances.
 */
package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Sale resource.
 * {@link WidgetArea#materialMap}->{@link SaleMaterial}
 */
@Keep
public class SaleResourceData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SaleResourceData(List<WidgetArea<SaleMaterial>> activityWidgetArea) {
        if (PatchProxy.isSupport(new Object[]{activityWidgetArea}, this, changeQuickRedirect, 1424960)) {
            PatchProxy.accessDispatch(new Object[]{activityWidgetArea}, this, changeQuickRedirect, 1424960);
            return;
        }
        // A new instance starts with no clear request and at the first area. SaleAppWidget reduces
        // _showIndex modulo the list size, so it need not stay below the size.
        this.clearStatus = 0;
        this._showIndex = 0;
        this.activityWidgetArea = activityWidgetArea;
    }

    /**
     * When this is 1, SaleAppWidget clears the widget instead of drawing it.
     */
    public int clearStatus; // 是否需要清理挂件

    public List<WidgetArea<SaleMaterial>> activityWidgetArea;

    public int _showIndex; // 将要显示的 index
}
