/*
 * A riding route request: a required origin and destination, optional waypoints, a strategy name,
 * a multiPath count and avoidance input.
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
public class RidingSearchParam extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each inner array is one polygon given as Location vertices, and the outer array lists the
     * polygons.
     */
    public Location[][] avoidPolygons;
    @MsiParamChecker(required = true)
    public Destination destination;
    public boolean is_avoid;
    @MsiParamChecker(required = true)
    public Origin origin;
    public String[] showFields;
    public String strategy;
    public int multiPath;
    public Location[] wayPoints;

    /**
     * Without a redirect, multiPath starts at 1 and strategy at "NORMALNORMAL", a different
     * default from the driving request's "FASTEST".
     */
    public RidingSearchParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8572144)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8572144);
        } else {
            this.multiPath = 1;
            this.strategy = "NORMALNORMAL";
        }
    }
}
