// Stand-in for the ride module's city search page: a search box with the page's hint. The cities
// come from the ride server, which is not rebuilt, so none is listed to choose.
package com.meituan.android.qcsc.business.bizmodule.lbs.search.searchcitty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.android.qcsc.business.model.location.City;

public class CitySearchFragment extends Fragment {

    public interface CitySearchListener {
        void onCitySelected(City city, boolean located);
    }

    public CitySearchListener citySearchListener;

    public static CitySearchFragment newInstance(int searchType, int hintResId) {
        CitySearchFragment fragment = new CitySearchFragment();
        Bundle args = new Bundle();
        args.putInt("search_type", searchType);
        args.putInt("hint", hintResId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCitySearchCallback(CitySearchListener listener) {
        this.citySearchListener = listener;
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
