package com.meituan.android.qcsc.bizcommon.bizinterface;

import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.MapFragment;

/**
 * The screen that hosts the business lines: it tells of switches and lends its map.
 */
public interface BizHost {
    void registerListener(BizSwitchListener listener);

    MapFragment getMapFragment();
}
