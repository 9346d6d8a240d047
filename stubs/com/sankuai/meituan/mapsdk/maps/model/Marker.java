// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: a marker
package com.sankuai.meituan.mapsdk.maps.model;

import java.util.List;

/** A marker on a map: its options, the object a caller keeps on it, whether its info window shows. */
public class Marker {
    public final MarkerOptions options;
    private final List<Marker> owner;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** Nothing is drawn, so no marker is tapped. */
    public void setClickable(boolean clickable) {
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public float rotateAngle;

    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void remove() {
        owner.remove(this);
    }

    public boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public void setInfoWindowEnable(boolean enable) {
        options.infoWindowEnable = enable;
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }
}
