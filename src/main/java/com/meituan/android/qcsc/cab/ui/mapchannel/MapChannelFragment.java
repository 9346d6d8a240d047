package com.meituan.android.qcsc.cab.ui.mapchannel;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sankuai.meituan.mapsdk.maps.MapView;

import java.util.HashMap;
import java.util.Map;

/**
 * The ride channel's taxi tab inside the map channel's route screen: it is handed the screen's map,
 * the route's start and end points and the device's location, and the host's callback. The ride
 * channel's map page is not in this tree: this tab keeps what it is handed.
 */
public class MapChannelFragment extends Fragment {
    public interface Callback {
        void onParamChanged(Map<String, String> param);

        void onExpose();

        void onClick();
    }

    public Callback callback;
    public MapView mapView;
    public Location location;
    public HashMap<String, String> start;
    public HashMap<String, String> end;

    public static MapChannelFragment newInstance(HashMap<String, String> params) {
        MapChannelFragment fragment = new MapChannelFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("params", params);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public void updateLocation(Location location) {
        this.location = location;
    }

    public void setStartAndEndPoint(HashMap<String, String> start, HashMap<String, String> end) {
        this.start = start;
        this.end = end;
    }
}
