/*
 * Walking route request: a required origin and destination, plus optional waypoints, avoid
 * polygons and shown fields. Unlike the driving and riding requests it has no strategy field, and
 * unlike riding it has no is_avoid flag.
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
public class WalkingSearchParam extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Location[][] avoidPolygons;
    @MsiParamChecker(required = true)
    public Destination destination;
    @MsiParamChecker(required = true)
    public Origin origin;
    public String[] showFields;
    public int multiPath;
    public Location[] wayPoints;

    /**
     * multiPath starts at 1 only when the constructor body runs, not under a PatchProxy redirect.
     */
    public WalkingSearchParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15887401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15887401);
        } else {
            this.multiPath = 1;
        }
    }
}
