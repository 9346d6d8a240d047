/*
 * Runs a keyword search on the map screen. onCreate reads the keyword, city and point from the
 * intent and watches the view model's results; onInitView wires the views and starts the first
 * search. Each answer goes through showResults into items, markers and select, and pages add to
 * items unless the view model is on its first page, which clears them and the map. A long press
 * turns a map point into a reverse-geocoded card whose actions call showRoute and searchNearby;
 * searchNearby replaces the query state, so later pages continue the new search.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.business;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchDelegate;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchItem;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.view.BottomLongClickView;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.viewmodel.MapSearchViewModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.POIDetailActivity;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The place search on the map: the keyword's places in the asked city, around the asked point, a
 * marker each and the first on the card below; a marker picks its place for the card, and the card
 * opens the place's detail. A point pressed long on the map gets its own card: the place or address
 * there, with the route to it and a search of its surroundings.
 */
public class GeneralMapSearchDelegate implements MapSearchDelegate, MTMap.OnMarkerClickListener {
    public final MapSearchActivity activity;
    public final String pageInfoKey;
    public MapSearchViewModel viewModel;
    public String keyword;
    /**
     * Holds -1 when the intent gives no city.
     */
    public long cityId;
    /**
     * The point searched around; it is 0 when the intent gives none and is replaced by
     * searchNearby.
     */
    public double latitude;
    public double longitude;
    /**
     * Holds all places of the loaded pages in answer order; the markers hold the same objects.
     */
    public final List<MapSearchItem> items = new ArrayList<>();
    /**
     * The place on the card, which the card's click reads at click time.
     */
    public MapSearchItem selected;
    public View cardView;
    public TextView nameTV;
    public TextView addressTV;
    public BottomLongClickView longClickView;
    public GestureDetector gestureDetector;
    /**
     * The last long-pressed point, kept so that the retry button can ask again.
     */
    public LatLng pressed;

    public GeneralMapSearchDelegate(MapSearchActivity activity, String pageInfoKey) {
        this.activity = activity;
        this.pageInfoKey = pageInfoKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        keyword = intent.getStringExtra(MapSearchActivity.KEY_KEYWORD);
        cityId = intent.getLongExtra(MapSearchActivity.KEY_CITY_ID, -1);
        latitude = intent.getDoubleExtra(MapSearchActivity.KEY_LATITUDE, 0);
        longitude = intent.getDoubleExtra(MapSearchActivity.KEY_LONGITUDE, 0);
        viewModel = ViewModelProviders.of(activity).get(MapSearchViewModel.class);
        // A null response is passed on as null data, so showResults still clears or reselects.
        viewModel.getSearchLiveData().observe(activity, new Observer<ApiResponse<MapSearchData>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<MapSearchData> response) {
                showResults(response == null ? null : response.getData());
            }
        });
        activity.setContentView(R.layout.activity_map_search);
    }

    @Override
    public void onInitView() {
        // The marker listener is attached only when the map exists at this point; otherwise marker
        // taps are not handled.
        activity.initMapView((MapView) activity.findViewById(R.id.mapView));
        if (activity.getMap() != null) {
            activity.getMap().setOnMarkerClickListener(this);
        }
        ((TextView) activity.findViewById(R.id.map_search_keyword)).setText(keyword);
        activity.findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        activity.findViewById(R.id.locationIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.locationClick();
            }
        });
        cardView = activity.findViewById(R.id.map_search_card);
        nameTV = activity.findViewById(R.id.map_search_poi_name);
        addressTV = activity.findViewById(R.id.map_search_poi_address);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(selected);
            }
        });
        longClickView = activity.findViewById(R.id.map_search_longclick);
        longClickView.setHugeMapSearchActivity(this);
        longClickView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longClickView.setVisibility(View.GONE);
            }
        });
        longClickView.setOnRetryClickListener(new ExceptionView.RetryClickListener() {
            @Override
            public void onRetry() {
                longPress(pressed);
            }
        });
        // Long presses are detected from the touches that onTouch feeds in, and the screen point
        // is turned into a map point by the map's projection.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (activity.getMap() != null) {
                    longPress(activity.getMap().getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
                }
            }
        });
        // The search starts last, because its results end in select, which needs cardView.
        search(true);
    }

    /** Asks for the keyword's places, from the first page when reset, else the next one. */
    public void search(boolean reset) {
        // With no keyword no request is made, and the card and markers stay as they are.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Both points are "latitude,longitude": latitude 31.23 and longitude 121.47 give
        // "31.23,121.47". The user's point is the current location when it is known, else the
        // search point.
        String around = latitude + "," + longitude;
        String mine = activity.mCurLocation == null ? around : activity.mCurLocation.getLatitude() + "," + activity.mCurLocation.getLongitude();
        viewModel.searchMap(reset, cityId, keyword, mine, around, null, null, null, 0, null, 0,
                "", "", 0, 0, Constants.getAppVersionName(activity), activity.getLifecycle());
    }

    /** A marker a place of the page, the first on the card; none found leaves the card hidden. */
    public void showResults(MapSearchData data) {
        // A page index of 1 or below means a fresh search, so earlier places and everything drawn
        // on the map are removed; a later page appends to items.
        if (viewModel.getPageIndex() <= 1) {
            items.clear();
            if (activity.getMap() != null) {
                activity.getMap().clear();
            }
        }
        if (data != null && data.searchResult != null) {
            for (MapSearchResult result : data.searchResult) {
                // A result without items is skipped rather than breaking the loop.
                if (result.items == null) {
                    continue;
                }
                for (MapSearchItem item : result.items) {
                    LatLng at = position(item);
                    if (at != null && activity.getMap() != null) {
                        // The item rides on its marker so that onMarkerClick can get it back.
                        Marker marker = activity.getMap().addMarker(new MarkerOptions().position(at));
                        marker.setObject(item);
                    }
                    // A place without a position is still listed, only without a marker.
                    items.add(item);
                }
            }
        }
        // Always picks the first of all loaded places, so a later page puts the card back on the
        // first page's first place; no places at all hides the card.
        select(items.isEmpty() ? null : items.get(0));
    }

    /** The long-press card of a point: loading, then the place (or address) that the reverse geocoding gives there. */
    public void longPress(final LatLng at) {
        // at must be non-null, as its coordinates are read below.
        pressed = at;
        // The search card hides while the long-press card shows; state 1 is set before the
        // request, 3 after a success and 2 after an error.
        cardView.setVisibility(View.GONE);
        longClickView.setVisibility(View.VISIBLE);
        longClickView.updateState(1);
        // Coordinates go out as "longitude,latitude", the reverse of the search's point strings.
        RouteApi.getInstance(false).reverseGeocode(at.longitude + "," + at.latitude, 200, "ALL", "", new HttpSubscriber<>(new ResponseCallback<ReGeoCodeResult>() {
            @Override
            public void onSuccess(ReGeoCodeResult result) {
                POIDetail place = new POIDetail();
                place.latitude = at.latitude;
                place.longitude = at.longitude;
                // The search's city id, narrowed to int; -1 stays -1.
                place.cityId = (int) cityId;
                place.addr = result == null ? null : result.getFormattedAddress();
                // The name is the first POI's name when the answer lists any, else the formatted
                // address, which may itself be null.
                place.name = result != null && result.getPois() != null && !result.getPois().isEmpty() ? result.getPois().get(0).getName() : place.addr;
                longClickView.updateView(place);
                longClickView.updateState(3);
            }

            @Override
            public void onError(int code, String message) {
                longClickView.updateState(2);
            }
        }, activity.getLifecycle()));
    }

    /** The route screen between two places (from here when no origin is given). */
    public void showRoute(POIDetail origin, POIDetail destination) {
        // Both places go to the route screen unchanged, including a null origin.
        MainRouteActivity.launch(activity, origin, destination, 0, activity.mMapSource, activity.isOversea(), 0, null);
    }

    /** Searches the keyword (any place when empty) around a "latitude,longitude" point of the city. */
    public void searchNearby(boolean reset, String keyword, String around, String landmark, int city) {
        // around must hold two numbers split by a comma, latitude first; anything else throws,
        // since nothing here catches it.
        String[] part = around.split(",");
        // The new keyword, point and city replace the screen's query, so search(false) pages
        // continue this nearby search.
        this.keyword = keyword;
        latitude = Double.parseDouble(part[0]);
        longitude = Double.parseDouble(part[1]);
        cityId = city;
        longClickView.setVisibility(View.GONE);
        String mine = activity.mCurLocation == null ? around : activity.mCurLocation.getLatitude() + "," + activity.mCurLocation.getLongitude();
        viewModel.searchMap(reset, cityId, keyword, mine, around, null, null, null, 0, null, 0,
                "", "", 0, 0, Constants.getAppVersionName(activity), activity.getLifecycle());
    }

    public void select(MapSearchItem item) {
        selected = item;
        // A null item hides the card; the texts keep their old values then, and also when the item
        // has no display.
        cardView.setVisibility(item == null ? View.GONE : View.VISIBLE);
        if (item != null && item.getDisplay() != null) {
            nameTV.setText(item.getDisplay().title);
            addressTV.setText(item.getDisplay().address);
        }
    }

    public void openDetail(MapSearchItem item) {
        // Without an item or its business there is no id, so nothing opens.
        if (item == null || item.getBusiness() == null) {
            return;
        }
        LatLng at = position(item);
        // An unknown position is sent as 0,0.
        POIDetailActivity.launch(activity, item.getBusiness().getId(), activity.mMapSource,
                at == null ? 0 : at.latitude, at == null ? 0 : at.longitude, activity.isOversea());
    }

    /** Where the place is, from its "longitude,latitude"; null when it says nowhere. */
    static LatLng position(MapSearchItem item) {
        if (item.getBusiness() == null || TextUtils.isEmpty(item.getBusiness().getLocation())) {
            return null;
        }
        // Business locations are "longitude,latitude", so "121.47,31.23" gives latitude 31.23 and
        // longitude 121.47. Fewer than two parts or a non-number throws a RuntimeException, which
        // is turned into null.
        String[] part = item.getBusiness().getLocation().split(",");
        try {
            return new LatLng(Double.parseDouble(part[1]), Double.parseDouble(part[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers carrying a search item are handled here; true consumes the click, and false
        // leaves it unhandled here.
        if (marker.getObject() instanceof MapSearchItem) {
            select((MapSearchItem) marker.getObject());
            return true;
        }
        return false;
    }

    @Override
    public void onLocationClick() {
        // Without a known location or a map, the button does nothing.
        if (activity.mCurLocation != null && activity.getMap() != null) {
            activity.getMap().animateCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(activity.mCurLocation.getLatitude(), activity.mCurLocation.getLongitude())));
        }
    }

    /**
     * The general search has no work to do in these callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Touches that arrive before onInitView creates the detector are dropped.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onBackPressed() {
        // Back, from the key or the back icon, goes to the activity's onSuperBackPressed.
        activity.onSuperBackPressed();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
