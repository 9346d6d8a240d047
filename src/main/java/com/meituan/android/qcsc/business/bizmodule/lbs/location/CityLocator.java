package com.meituan.android.qcsc.business.bizmodule.lbs.location;

import com.meituan.android.qcsc.business.model.location.City;

/**
 * The ride city the rider is in. The ride platform's city service places a location in a city;
 * that server is not rebuilt, so no city is known here and the pages search without one.
 */
public final class CityLocator {
    private static final CityLocator INSTANCE = new CityLocator();

    private CityLocator() {
    }

    public static CityLocator getInstance() {
        return INSTANCE;
    }

    public City getCurrentCity() {
        return null;
    }
}
