// Stand-in for the ride map kit's painters (their package is in no file): the rider's place with
// its bubble (a state and a text: the wait, the pick-up or the late notice).
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

import android.support.v4.util.Pair;

import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BubblePainter extends BasePainter {
    public final LocationInfo location;
    public int color;
    public int state;
    public String text = "";

    public BubblePainter(QcsMap map, LocationInfo location) {
        super(map);
        this.location = location;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void showMarker() {
        if (markers.isEmpty()) {
            place(location.toLatLng());
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The bubble stands above the rider's place, centred. */
    public Pair<LatLng, AnchorOffset> getAnchor() {
        return new Pair<>(location.toLatLng(), new AnchorOffset(0.5f, 1f));
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    public int getRotation() {
        return 0;
    }

    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        points.add(location.toLatLng());
        return points;
    }
}
