/*
 * Reverse-geocode request with required latitude and longitude. Unlike the coordinate-area params,
 * these have no range checks. It also takes an optional limit, radius, types, scenario and shown
 * fields.
 */
package com.meituan.msi.mapsdk.base.params;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class SearchReGeocodeParam extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    @MsiParamChecker(required = true)
    public double latitude;
    public int limit;
    @MsiParamChecker(required = true)
    public double longitude;
    public String requiredTypes;
    public double radius;
    public String scenario;
    public String[] showFields;
    public String type;

    /**
     * Presets radius to -1.0 and showFields to an empty array rather than null, while limit stays
     * 0; both presets are skipped when PatchProxy takes over construction.
     */
    public SearchReGeocodeParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1450552)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1450552);
        } else {
            this.radius = -1.0d;
            this.showFields = new String[0];
        }
    }
}
