/*
 * Implements MapAdapter by creating the Tencent map SDK's view, either a MapView or a
 * TextureMapView, and pairing it with the matching MapViewProxy wrapper. The caller gets the view
 * to place in its layout and the proxy that forwards lifecycle calls and hands out the map.
 */
package com.meituan.qcs.android.map.meituanadapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapAdapter;
import com.meituan.qcs.android.map.interfaces.MapViewProxy;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

/**
 * Keep stops shrinking tools from removing or renaming this class and its members.
 */
@Keep
public class TencentMapAdapter implements MapAdapter {

    @Override
    public Pair<? extends View, MapViewProxy> createInnerMapView(Context context, AttributeSet attrs, int defStyle) {
        MapView mapView;
        // Without attributes the one-argument constructor is used, so defStyle is ignored in that
        // case.
        if (attrs == null) {
            mapView = new MapView(context);
        } else {
            mapView = new MapView(context, attrs, defStyle);
        }
        TencentMapViewImpl tencentMapViewImpl = new TencentMapViewImpl(mapView);
        // Both halves of the pair refer to the same MapView instance: first the view itself,
        // second its proxy.
        return new Pair<>(mapView, tencentMapViewImpl);
    }

    @Override
    public Pair<? extends View, MapViewProxy> createInnerTextureMapView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        TextureMapView textureMapView;
        // As with MapView, a null attrs means defStyle is not applied.
        if (attrs == null) {
            textureMapView = new TextureMapView(context);
        } else {
            textureMapView = new TextureMapView(context, attrs, defStyle);
        }
        TencentTextureMapViewImpl tencentTextureMapViewImpl = new TencentTextureMapViewImpl(textureMapView);
        return new Pair<>(textureMapView, tencentTextureMapViewImpl);
    }
}
