/*
 * Serializable record for one subway line: a public id and line name plus a package-private list
 * of Integer ids.
 */
package com.meituan.phoenix.guest.product.list.filter.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 地铁线路
 */

@NoProguard
public class SubwayLineInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String line;
    /**
     * Holds boxed Integer elements, so both the list and its entries may be null.
     */
    List<Integer> subwayInfoIds;

    /**
     * Beyond the PatchProxy check the constructor does nothing, so subwayInfoIds stays null until
     * assigned.
     */
    public SubwayLineInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "064eb5fc228c19549e9b90ff09977bd2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "064eb5fc228c19549e9b90ff09977bd2", new Class[0], Void.TYPE);
        }
    }
}
