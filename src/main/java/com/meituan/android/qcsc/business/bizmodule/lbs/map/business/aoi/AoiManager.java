package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.aoi;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of interest (stations, airports) around the pick-up point that the home page draws;
 * they go once an order is placed, and when the page comes back.
 */
public final class AoiManager implements StateEvent.StateListener {
    private static final AoiManager INSTANCE = new AoiManager();
    private final List<Object> areas = new ArrayList<>();

    private AoiManager() {
    }

    public static AoiManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        areas.clear();
    }

    public List<Object> getAreas() {
        return areas;
    }

    @Override
    public void onStateChanged(Object state) {
        if (state != OrderState.IDLE) {
            clear();
        }
    }
}
