// Stand-in for the ride module's place search page for setting the rider's home or work place: a search box with
// the page's hint, in the city and around the place it is given. The places come from the ride
// server's search, which is not rebuilt, so none is found.
package com.meituan.android.qcsc.business.bizmodule.lbs.search.settingpoi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.android.qcsc.business.bizmodule.lbs.search.PoiSearchFragment;
import com.meituan.android.qcsc.business.model.location.City;
import com.meituan.android.qcsc.business.model.location.LocationInfo;

public class SettingPoiFragment extends PoiSearchFragment {

    public static SettingPoiFragment newInstance(City city, boolean fromUri, int hintResId, int searchType, LocationInfo location) {
        SettingPoiFragment fragment = new SettingPoiFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_uri", fromUri);
        args.putInt("hint", hintResId);
        args.putInt("search_type", searchType);
        fragment.setArguments(args);
        fragment.updateLocation(city, location);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(getContext());
        int hint = getArguments() == null ? 0 : getArguments().getInt("hint");
        if (hint != 0) {
            search.setHint(hint);
        }
        return search;
    }
}
