package com.meituan.android.pt.mtcity;

import android.content.Context;

import com.sankuai.meituan.model.dao.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list of cities, one for the process. The platform's city module, which would fill it
 * from its backend, does not host this app: the list holds the cities added to it.
 */
public class CityList {
    private static volatile CityList instance;
    private final CityData cityData = new CityData();

    public static CityList getInstance(Context context) {
        if (instance == null) {
            synchronized (CityList.class) {
                if (instance == null) {
                    instance = new CityList();
                }
            }
        }
        return instance;
    }

    public CityData getCityData() {
        return cityData;
    }

    public List<City> getCities() {
        return cityData.cityList;
    }

    public static class CityData {
        public List<City> cityList = new ArrayList<>();
    }
}
