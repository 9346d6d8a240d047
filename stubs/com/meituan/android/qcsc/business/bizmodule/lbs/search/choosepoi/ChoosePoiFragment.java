// Stand-in for the ride module's place search page for choosing a ride's start or end: a search box with
// the page's hint; the text typed is searched in the page's city through the ride module's location
// service (the ride server's place search), the places found are listed (the page's empty message
// when there is none), and the place tapped goes back to the screen's caller.
package com.meituan.android.qcsc.business.bizmodule.lbs.search.choosepoi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.PoiSearchFragment;
import com.meituan.android.qcsc.business.im.common.CityIdConverter;
import com.meituan.android.qcsc.business.model.location.City;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.network.api.ILocationService;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoosePoiFragment extends PoiSearchFragment {
    public EditText searchView;
    public TextView emptyView;
    public LinearLayout placesView;
    public Subscription search;

    public static ChoosePoiFragment newInstance(City city, boolean fromUri, int hintResId, int searchType, LocationInfo location) {
        ChoosePoiFragment fragment = new ChoosePoiFragment();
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
        searchView = new EditText(getContext());
        int hint = getArguments() == null ? 0 : getArguments().getInt("hint");
        if (hint != 0) {
            searchView.setHint(hint);
        }
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        emptyView = new TextView(getContext());
        emptyView.setText(R.string.qcsc_search_poi_empty);
        emptyView.setVisibility(View.GONE);
        placesView = new LinearLayout(getContext());
        placesView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(searchView);
        page.addView(emptyView);
        page.addView(placesView);
        return page;
    }

    @Override
    public void onDestroyView() {
        if (search != null) {
            search.unsubscribe();
        }
        super.onDestroyView();
    }

    /** Searches the text in the page's city (any city when it has none); each answer replaces the list. */
    public final void search(String text) {
        if (search != null) {
            search.unsubscribe();
        }
        placesView.removeAllViews();
        emptyView.setVisibility(View.GONE);
        if (text.isEmpty()) {
            return;
        }
        int searchType = getArguments() == null ? 0 : getArguments().getInt("search_type");
        search = Api.getIns().get(ILocationService.class)
                .searchLocation((int) CityIdConverter.convert(city == null ? null : city.cityId), searchType, text, city == null ? null : city.cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<Object>() {
                    @Override
                    public void onNext(Object result) {
                        if (getView() != null) {
                            showPlaces(places(result));
                        }
                    }
                });
    }

    public final void showPlaces(List<LocationInfo> places) {
        emptyView.setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
        for (final LocationInfo place : places) {
            TextView item = new TextView(getContext());
            item.setText(place.poiAddress == null ? place.address : place.address + "\n" + place.poiAddress);
            item.setOnClickListener(v -> choose(place));
            placesView.addView(item);
        }
    }

    /** The place tapped goes back to the screen's caller, and the screen closes. */
    public final void choose(LocationInfo place) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_home_geolocation", place));
            activity.finish();
        }
    }

    /** The places that the place search answered ({"pois": [{"poiId", "name", "address", "lat", "lng"}]}). */
    public static List<LocationInfo> places(Object result) {
        List<LocationInfo> places = new ArrayList<>();
        JsonElement answer = new Gson().toJsonTree(result);
        if (answer.isJsonObject() && answer.getAsJsonObject().has("pois")) {
            for (JsonElement element : answer.getAsJsonObject().getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject();
                places.add(LocationInfo.create(poi.get("lng").getAsDouble(), poi.get("lat").getAsDouble(), poi.get("name").getAsString(),
                        poi.has("poiId") ? poi.get("poiId").getAsString() : null, poi.has("address") ? poi.get("address").getAsString() : null, null));
            }
        }
        return places;
    }
}
