/*
 * A driving route request between a required origin and destination, with optional waypoints,
 * shown fields, a strategy name and a multiPath count.
 */
package com.meituan.msi.mapsdk.base.params;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.mapsdk.base.model.Destination;
import com.meituan.msi.mapsdk.base.model.Location;
import com.meituan.msi.mapsdk.base.model.Origin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class DrivingSearchParam extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    @MsiParamChecker(required = true)
    public Destination destination;
    @MsiParamChecker(required = true)
    public Origin origin;
    public String[] showFields;
    public String strategy;
    public int multiPath;
    public Location[] wayPoints;

    /**
     * Without a redirect, the constructor presets strategy to "FASTEST" and multiPath to 1. Under
     * a redirect neither line runs, so strategy stays null and multiPath stays 0 unless the
     * dispatched code sets them.
     */
    public DrivingSearchParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10272816)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10272816);
        } else {
            this.strategy = "FASTEST";
            this.multiPath = 1;
        }
    }
}
