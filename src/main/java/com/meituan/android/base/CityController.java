package com.meituan.android.base;

import android.content.Context;

import com.sankuai.meituan.model.dao.City;

/**
 * The platform's city controller, as the platform's city holder (CityControllerSingleton) gives
 * it: the selected and located cities, a city by id, and the choice of a city.
 */
public interface CityController extends com.sankuai.meituan.city.CityController {
    /** The city by id: the same lookup as getCityById. */
    default City getCity(long cityId) {
        return getCityById(cityId);
    }

    void setCityId(long cityId, Context context);

    /** The located city: the same as getLocatedCityId. */
    default long getLocateCityId() {
        return getLocatedCityId();
    }
}
