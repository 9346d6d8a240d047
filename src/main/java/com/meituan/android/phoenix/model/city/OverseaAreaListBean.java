/*
 * Top-level overseas city payload. It pairs a flat list of hot CityBean cities with the grouped
 * OverseaAreaBean hierarchy, which runs from area to country or region to city.
 */
package com.meituan.android.phoenix.model.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OverseaAreaListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both public lists stay null until assigned, since the constructor creates neither.
     */
    public List<CityBean> overseaHotCity;
    public List<OverseaAreaBean> overseaAreas;

    public OverseaAreaListBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10a7ef67ccc567d609b8aa5c701e2a8a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10a7ef67ccc567d609b8aa5c701e2a8a", new Class[0], Void.TYPE);
        }
    }
}
