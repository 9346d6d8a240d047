// Stand-in for the ride map kit's painters (their package is in no file; the map is a renderer):
// a painter keeps the markers it placed on the map and hides them when it is destroyed.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

import com.meituan.qcs.android.map.interfaces.Marker;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class BasePainter {
    public final QcsMap map;
    public final List<Marker> markers = new ArrayList<>();
    public final List<LatLng> positions = new ArrayList<>();

    public BasePainter(QcsMap map) {
        this.map = map;
    }

    public Marker place(LatLng position) {
        if (map == null || position == null) {
            return null;
        }
        Marker marker = map.addMarker(new MarkerOptions().position(position));
        markers.add(marker);
        positions.add(position);
        return marker;
    }

    public void addToMap() {
    }

    /** Where the painter placed its markers. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(positions);
    }

    public void destroy() {
        for (Marker marker : markers) {
            marker.setVisible(false);
        }
        markers.clear();
        positions.clear();
    }

    public void clear() {
        destroy();
    }
}
