package com.meituan.android.qcsc.business.bizmodule.lbs.search;

import android.support.v4.app.Fragment;

import com.meituan.android.qcsc.business.model.location.City;
import com.meituan.android.qcsc.business.model.location.LocationInfo;

/**
 * A place-search page of the search screen: it searches in a city around a place, and tells the
 * screen through its callback.
 */
public abstract class PoiSearchFragment extends Fragment {
    public SearchContract searchCallback;
    public City city;
    public LocationInfo location;

    public void setSearchCallback(SearchContract searchCallback) {
        this.searchCallback = searchCallback;
    }

    public void updateLocation(City city, LocationInfo location) {
        this.city = city;
        this.location = location;
    }
}
