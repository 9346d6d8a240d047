/*
 * Serializable record for one hot spot: a name, an int type and latitude and longitude held as
 * long values, all public.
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
public class HotSpotInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public int type;
    public long latitude;
    public long longitude;

    /**
     * Beyond the PatchProxy check the constructor does nothing, so fields start as null or 0 until
     * assigned.
     */
    public HotSpotInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b519ebffb8cf1e478388c621eaca3fff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b519ebffb8cf1e478388c621eaca3fff", new Class[0], Void.TYPE);
        }
    }
}
