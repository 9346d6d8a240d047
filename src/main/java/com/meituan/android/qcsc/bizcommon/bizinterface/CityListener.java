package com.meituan.android.qcsc.bizcommon.bizinterface;

import com.meituan.android.qcsc.bizcommon.model.City;

/**
 * Told when the rider's city changes.
 */
public interface CityListener {
    void updateCity(City city);
}
