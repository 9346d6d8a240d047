/*
 * Holds a coordinate-system area query. coordinateType is checked to 0..1, latitude to -90..90 and
 * longitude to -180..180, and the last two are also required.
 */
package com.meituan.msi.mapsdk.base.params;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class CoorSystemAreaParam extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    @MsiParamChecker(max = 1, min = 0)
    public int coordinateType;
    @MsiParamChecker(max = 90, min = -90, required = true)
    public double latitude;
    @MsiParamChecker(max = 180, min = -180, required = true)
    public double longitude;

    /**
     * The explicit 0 matches the int default, so without a redirect the field starts at 0, the low
     * end of its checked range; under a PatchProxy redirect the assignment is skipped.
     */
    public CoorSystemAreaParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15848651)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15848651);
        } else {
            this.coordinateType = 0;
        }
    }
}
