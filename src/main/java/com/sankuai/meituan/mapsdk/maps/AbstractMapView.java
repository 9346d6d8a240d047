package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;

/**
 * What every map view is: a view whose adapter tells the kind of map it shows (1 Tencent, 2 Baidu).
 */
public abstract class AbstractMapView extends FrameLayout {
    public AbstractMapView(Context context) {
        super(context);
    }

    public AbstractMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getMapType();

    public MapAdapter getMapAdapter() {
        return this::getMapType;
    }
}
