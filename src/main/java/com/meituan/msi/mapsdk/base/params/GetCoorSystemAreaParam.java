/*
 * Request for getCoorSystemArea: latitude (-90..90) and longitude (-180..180) are required, and
 * coordinateType is checked to 0 or 1.
 */
package com.meituan.msi.mapsdk.base.params;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class GetCoorSystemAreaParam extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    @MsiParamChecker(max = 1, min = 0)
    public int coordinateType;
    @MsiParamChecker(max = 90, min = -90, required = true)
    public double latitude;
    @MsiParamChecker(max = 180, min = -180, required = true)
    public double longitude;

    /**
     * Presets coordinateType to 0, which equals the int default and is the lowest value the
     * checker allows; the assignment is skipped when PatchProxy takes over construction.
     */
    public GetCoorSystemAreaParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12292866)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12292866);
        } else {
            this.coordinateType = 0;
        }
    }
}
