// Stand-in for the platform's city controller: the selected and located platform cities.
package com.sankuai.meituan.city;

import com.sankuai.meituan.model.dao.City;

public interface CityController {
    long getCityId();

    String getCurrentCityName();

    long getLocatedCityId();

    City getCityById(long cityId);
}
