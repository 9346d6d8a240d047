// Stand-in for the map module's label collision: a label.
package com.meituan.sankuai.map.unity.lib.collision;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class CollisionItemImpl implements CollisionItem {
    public final Object data;
    public final BitmapDescriptor icon;
    public final LatLng position;
    public int width;
    public int height;
    public float zIndex;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;

    public CollisionItemImpl(Object data, BitmapDescriptor icon, LatLng position) {
        this.data = data;
        this.icon = icon;
        this.position = position;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public float getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    @Override
    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }
}
