/*
 * Describes one station of a transit plan as a cluster item whose map icon is a text label of the
 * station's name. The label bitmap is built lazily on the first getIcon call and cached. getWidth
 * and getHeight go through getIcon, so asking for the size also builds it. setColor throws the
 * cached bitmap away so the next getIcon redraws it in the new colour; the other setters only
 * store values for the code that places the marker.
 */
package com.meituan.sankuai.map.unity.lib.modules.transit.model;

import android.content.Context;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A station where a transit plan gets on or off a line: its name drawn on the map in the line's
 * colour, as a cluster manager's item.
 */
public class TransitStationItem implements ClusterItem<String> {
    public final LatLng position;
    public final String name;
    public final boolean isUp;
    public final Context context;
    public String lineTitle;
    public String location;
    public float zIndex;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    /**
     * Label colour as an ARGB int handed to setTextColor; it only affects icons built after it is
     * set.
     */
    public int color = 0xFF3399FF;
    BitmapDescriptor icon;

    public TransitStationItem(LatLng position, String name, boolean isUp, Context context) {
        this.position = position;
        this.name = name;
        this.isUp = isUp;
        this.context = context;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    /** The station's name. */
    @Override
    public String getData() {
        return name;
    }

    /** The name's label in the line's colour, made once. */
    @Override
    public BitmapDescriptor getIcon() {
        // Built once from a throwaway TextView; later calls return the same descriptor until
        // setColor clears it.
        if (icon == null) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setTextColor(color);
            label.setTextSize(12f);
            icon = BitmapDescriptorFactory.fromView(label);
        }
        return icon;
    }

    public int getWidth() {
        return getIcon().getWidth();
    }

    public int getHeight() {
        return getIcon().getHeight();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setLineTitle(String lineTitle) {
        this.lineTitle = lineTitle;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public void setColor(int color) {
        this.color = color;
        // Without this reset, a colour set after the first getIcon would never show.
        icon = null;
    }
}
