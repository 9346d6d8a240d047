/*
 * Supplies a city both as its id and as a City model.
 */
package com.meituan.android.base;

import com.sankuai.meituan.model.dao.City;

public interface CityProvider {
    public long getCityId();

    public City getCity();
}
