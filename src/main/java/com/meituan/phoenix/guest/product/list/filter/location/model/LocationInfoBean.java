/*
 * Serializable container grouping location options by category, each held as a list of its own
 * bean type. Only landmarkInfoList is public; the other six lists are package-private, reachable
 * only from code in this model package.
 */
package com.meituan.phoenix.guest.product.list.filter.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 位置信息
 */

@NoProguard
public class LocationInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    List<DistrictInfoBean> districtInfoList;

    List<AreaInfoBean> areaInfoList;

    List<SubwayLineInfoBean> subwayLineInfoList;

    List<SubwayInfoBean> subwayInfoList;

    List<HotSpotInfoBean> hotSpotInfoList;

    public List<LandmarkInfoBean> landmarkInfoList;

    List<HotLocationInfoBean> hotLocationInfoList;

    /**
     * No list is created here, so every list is null until assigned and must be checked before
     * iterating.
     */
    public LocationInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbb84fda0614145e720b2b0a087b2a33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbb84fda0614145e720b2b0a087b2a33", new Class[0], Void.TYPE);
        }
    }
}
