/*
 * Serializable data holder for one administrative area entry; name, latitude and longitude are
 * public, while id, districtId and cityId are private.
 */
package com.meituan.phoenix.guest.product.list.filter.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 行政区域信息: 市、区、乡镇街道
 */

@NoProguard
public class AreaInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int id;
    public String name;
    private int districtId;
    private int cityId;
    public long latitude;
    public long longitude;

    /**
     * Beyond the PatchProxy check the constructor does nothing, so every field keeps its Java
     * default until assigned.
     */
    public AreaInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d24224ffac707f62bd273ad35d3018e9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d24224ffac707f62bd273ad35d3018e9", new Class[0], Void.TYPE);
        }
    }
}
