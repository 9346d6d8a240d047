/*
 * Serializable record for one subway entry with a public name and coordinates; id is
 * package-private, and pinyin, cityId and line are private.
 */
package com.meituan.phoenix.guest.product.list.filter.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 地铁
 */

@NoProguard
public class SubwayInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    int id;
    public String name;
    private String pinyin;
    private int cityId;
    private String line;
    public long latitude;
    public long longitude;

    /**
     * Beyond the PatchProxy check the constructor does nothing, so fields keep their Java defaults
     * until assigned.
     */
    public SubwayInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f65a29b7ca1e720ef230c4d136391c8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f65a29b7ca1e720ef230c4d136391c8", new Class[0], Void.TYPE);
        }
    }
}
