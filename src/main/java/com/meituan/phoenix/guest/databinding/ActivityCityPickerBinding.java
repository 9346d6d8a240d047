/*
 * Holds the city picker's list view, gives it a vertical linear layout at construction, and
 * attaches the CityListAdapter passed to setViewModel.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.city.CityListAdapter;

/** Binding of layout phx_activity_city_picker: the city list with its rows. */
public class ActivityCityPickerBinding extends ViewDataBinding {
    public final RecyclerView rvCity;

    public ActivityCityPickerBinding(View root) {
        super(root);
        rvCity = root.findViewById(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    /**
     * Only sets the adapter on the list; nothing is registered and no rebind is requested.
     */
    public void setViewModel(CityListAdapter adapter) {
        rvCity.setAdapter(adapter);
    }
}
