package com.meituan.phoenix.guest.product.list.filter.location;

import com.meituan.phoenix.guest.product.list.filter.location.model.LandmarkInfoBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The location panel's data: the city's landmarks, the one picked (null for anywhere in the city)
 * and what a pick does.
 */
public class LocationFilterModel {
    public final List<LandmarkInfoBean> landmarks = new ArrayList<>();
    public LandmarkInfoBean picked;
    public Action1<LandmarkInfoBean> onPick;
}
