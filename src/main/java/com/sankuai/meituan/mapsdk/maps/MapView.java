package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;

/**
 * The map view that the map screens lay out: a map view whose touches go to its touch listener and
 * whose kind (1 Tencent, 2 Baidu) its adapter tells. The map renderer is not rebuilt: nothing is
 * drawn, and the custom style is kept only.
 */
public class MapView extends TextureMapView {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private OnMapTouchListener touchListener;
    public String customMapStylePath;
    public boolean mapCustomEnable;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public MapAdapter getMapAdapter() {
        return this::getMapType;
    }

    public void setCustomMapStylePath(String path) {
        this.customMapStylePath = path;
    }

    public void setMapCustomEnable(boolean enable) {
        this.mapCustomEnable = enable;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
