/*
 * Serializable record for one hot location with name, reference price, coordinates and an order
 * percentage. id, type and bizAreaOrderPercent are boxed, so unlike refPrice and the coordinates
 * they can be null and need a check before unboxing.
 */
package com.meituan.phoenix.guest.product.list.filter.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 热门位置：热点区域
 */

@NoProguard
public class HotLocationInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public Integer id;
    public Integer type;
    public int refPrice;
    private int productCount;
    public long latitude;
    public long longitude;
    public Float bizAreaOrderPercent;

    /**
     * Beyond the PatchProxy check the constructor does nothing, so fields keep their Java defaults
     * until assigned.
     */
    public HotLocationInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87de9206edcfb6042e365ec8c9354732", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87de9206edcfb6042e365ec8c9354732", new Class[0], Void.TYPE);
        }
    }
}
