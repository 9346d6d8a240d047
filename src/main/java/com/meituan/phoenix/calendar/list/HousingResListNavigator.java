/*
 * Rx action that stores each emitted listing in the reserve list activity's housingResource field,
 * so the latest emission overwrites the one before it.
 */
package com.meituan.phoenix.calendar.list;

import com.meituan.phoenix.housing.list.service.HousingResListService;

import rx.functions.Action1;

/** Keeps the screen's listing, whose first sale bounds the dates that can be picked. */
final class HousingResListNavigator implements Action1<HousingResListService.HousingResource> {
    private final LandlordReserveListActivity activity;

    private HousingResListNavigator(LandlordReserveListActivity activity) {
        this.activity = activity;
    }

    static HousingResListNavigator create(LandlordReserveListActivity activity) {
        return new HousingResListNavigator(activity);
    }

    @Override
    public void call(HousingResListService.HousingResource resource) {
        activity.housingResource = resource;
    }
}
