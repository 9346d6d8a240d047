/*
 * Creates the view-and-proxy pair that the map layer asks for, using the map type fixed at
 * construction. Each factory method builds an SDK view with that type, sets the same type again
 * through setMapType, and wraps the view in its matching proxy class. Callers get a View to lay
 * out and a MapViewProxy for lifecycle and map access.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapAdapter;
import com.meituan.qcs.android.map.interfaces.MapViewProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

@Keep
public class MeituanMapAdapter implements MapAdapter {
    /**
     * Shared redirect hook. Every method passes it, with its arguments and id, to PatchProxy; when
     * isSupport is true, the method returns the dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Map type handed both to each new view's constructor and to its setMapType call.
     */
    public int mMapType;

    public MeituanMapAdapter(int mapType) {
        Object[] objArr = {new Integer(mapType)};
        ChangeQuickRedirect changeQuickRedirect = MeituanMapAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6679146)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6679146);
        } else {
            mMapType = mapType;
        }
    }

    @Override
    public Pair<? extends View, MapViewProxy> createInnerMapView(Context context, AttributeSet attributeSet, int mapStyle) {
        Object[] objArr = {context, attributeSet, new Integer(mapStyle)};
        ChangeQuickRedirect changeQuickRedirect = MeituanMapAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5094838)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5094838);
        }
        MapView meituanMapView = new MapView(context, mMapType);
        meituanMapView.setMapType(mMapType);
        return new Pair<>(meituanMapView, new MeituanMapViewImpl(meituanMapView));
    }

    @Override
    public Pair<? extends View, MapViewProxy> createInnerTextureMapView(Context context, @Nullable AttributeSet attributeSet, int mapStyle) {
        Object[] objArr = {context, attributeSet, new Integer(mapStyle)};
        ChangeQuickRedirect changeQuickRedirect = MeituanMapAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11691199)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11691199);
        }
        // Same steps as createInnerMapView, except that the TextureMapView is paired with
        // MeituanTextureMapViewImpl.
        TextureMapView meituanTextureMapView = new TextureMapView(context, mMapType);
        meituanTextureMapView.setMapType(mMapType);
        return new Pair<>(meituanTextureMapView, new MeituanTextureMapViewImpl(meituanTextureMapView));
    }
}
