package com.meituan.android.qcsc.business.bizmodule.home.carhailing;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.model.location.PoiJumpInfo;

/**
 * Takes the home page to a place a link named (its channel's POI), on a later turn of the loop.
 */
public final class PoiNavigationTask implements Runnable {
    private final StateEvent navigation;
    private final PoiJumpInfo poi;

    private PoiNavigationTask(StateEvent navigation, PoiJumpInfo poi) {
        this.navigation = navigation;
        this.poi = poi;
    }

    public static PoiNavigationTask create(StateEvent navigation, PoiJumpInfo poi) {
        return new PoiNavigationTask(navigation, poi);
    }

    @Override
    public void run() {
        CarHailingModule.navigateToPoi(navigation, poi);
    }
}
