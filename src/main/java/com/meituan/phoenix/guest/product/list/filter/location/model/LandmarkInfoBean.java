/*
 * Serializable record for one landmark; name, type, namePinYin and coordinates are public, while
 * id, the pinyin abbreviation, district and city ids and radius are private.
 */
package com.meituan.phoenix.guest.product.list.filter.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 地标信息
 */

@NoProguard
public class LandmarkInfoBean implements Serializable  {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int id;
    public String name;
    public int type;
    public String namePinYin;
    private String namePinYinAbbr;
    private int districtId;
    private int cityId;
    public long latitude;
    public long longitude;
    private int radius;

    /**
     * Beyond the PatchProxy check the constructor does nothing, so every field keeps its Java
     * default until assigned.
     */
    public LandmarkInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a68e6c13e483edde7cee58750da5922a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a68e6c13e483edde7cee58750da5922a", new Class[0], Void.TYPE);
        }
    }
}
