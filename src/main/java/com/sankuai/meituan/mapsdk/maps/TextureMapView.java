package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

/**
 * The view a map lives in. The map renderer is not rebuilt: the view draws nothing and holds one
 * map from its creation (or the first ask for it) to its destruction.
 */
public class TextureMapView extends AbstractMapView {
    private MTMap map;
    private int mapType;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public MTMap getMap() {
        if (map == null) {
            map = new MTMap();
        }
        return map;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            getMap().viewWidth = w;
            getMap().viewHeight = h;
        }
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void switchMap(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map = null;
    }
}
