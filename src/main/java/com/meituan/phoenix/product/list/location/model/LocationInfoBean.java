/*
 * Response body of LocationService.getLocationInfo, holding six lists for one city: areas,
 * districts, hot locations, landmarks, subway stations and subway lines, each list typed by its
 * own bean.
 */
package com.meituan.phoenix.product.list.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class LocationInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    List<AreaInfoBean> areaInfoList;
    List<DistrictInfoBean> districtInfoList;
    List<HotInfoBean> hotLocationInfoList;
    List<LandmarkInfoBean> landmarkInfoList;
    List<SubwayInfoBean> subwayInfoList;
    List<SubwayLineInfoBean> subwayLineInfoList;
}
