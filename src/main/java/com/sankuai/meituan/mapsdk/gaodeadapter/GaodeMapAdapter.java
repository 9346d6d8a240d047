/*
 * Creates the AMap map view and wraps it in this SDK's map-view and map interfaces. The
 * constructor flag chooses once between a TextureMapView and a plain MapView. Each getInnerMapView
 * overload creates the matching AMap view, stores it, points mapView at a GaodeTextureMapView or
 * GaodeMapView wrapper and returns the raw view for the layout. getMTMap relies on that call
 * having happened: it lazily builds a GaodeMTMap from the stored view's map and caches it, or logs
 * and returns null when no view exists yet.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.AbsMTMap;
import com.sankuai.meituan.mapsdk.maps.MTMap;

public abstract class GaodeMapAdapter implements com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed by the constructor; it selects which of the two view fields is populated and read.
     */
    public boolean mIsTextureMapView;
    /**
     * Set only by getInnerMapView when mIsTextureMapView is false; otherwise it stays null.
     */
    public MapView mThirdMapView;
    public TextureMapView mThirdTextureMapView;
    /**
     * Built on the first successful getMTMap call and reused afterwards.
     */
    public GaodeMTMap gaodeMTMap;
    /**
     * Null until a getInnerMapView overload runs; getMapView returns it as is.
     */
    public com.sankuai.meituan.mapsdk.maps.interfaces.IMapView mapView;

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public abstract AbsMTMap getMap();

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public abstract int getCacheClearState(Context context);

    public GaodeMapAdapter(boolean mIsTextureMapView) {
        // The boolean is boxed as a Byte of 1 or 0 for the redirect argument array.
        Object[] objArr = {new Byte(mIsTextureMapView ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15261560)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15261560);
        } else {
            this.mIsTextureMapView = mIsTextureMapView;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public com.sankuai.meituan.mapsdk.maps.interfaces.IMapView getMapView() {
        return this.mapView;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public View getInnerMapView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13202540)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13202540);
        } else if (this.mIsTextureMapView) {
            this.mThirdTextureMapView = new TextureMapView(context);
            this.mapView = new GaodeTextureMapView(this.mThirdTextureMapView);
            return this.mThirdTextureMapView;
        } else {
            this.mThirdMapView = new MapView(context);
            this.mapView = new GaodeMapView(this.mThirdMapView);
            return this.mThirdMapView;
        }
    }

    /**
     * attributeSet and the int are forwarded unchanged to the AMap view's three-argument
     * constructor.
     */
    public View getInnerMapView(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 714248)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 714248);
        } else if (this.mIsTextureMapView) {
            this.mThirdTextureMapView = new TextureMapView(context, attributeSet, i);
            this.mapView = new GaodeTextureMapView(this.mThirdTextureMapView);
            return this.mThirdTextureMapView;
        } else {
            this.mThirdMapView = new MapView(context, attributeSet, i);
            this.mapView = new GaodeMapView(this.mThirdMapView);
            return this.mThirdMapView;
        }
    }

    /**
     * Same branching as the other overloads, passing attributeSet to the two-argument AMap
     * constructor.
     */
    public View getInnerMapView(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12067970)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12067970);
        } else if (this.mIsTextureMapView) {
            this.mThirdTextureMapView = new TextureMapView(context, attributeSet);
            this.mapView = new GaodeTextureMapView(this.mThirdTextureMapView);
            return this.mThirdTextureMapView;
        } else {
            this.mThirdMapView = new MapView(context, attributeSet);
            this.mapView = new GaodeMapView(this.mThirdMapView);
            return this.mThirdMapView;
        }
    }

    /**
     * Must be called after a getInnerMapView overload for the same view kind, or it returns null.
     */
    public MTMap getMTMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6062434)) {
            return (MTMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6062434);
        }
        // The cache check comes first, so later calls return the same GaodeMTMap even if the view
        // fields have since been replaced.
        if (this.gaodeMTMap == null) {
            if (this.mIsTextureMapView) {
                TextureMapView textureMapView = this.mThirdTextureMapView;
                if (textureMapView != null) {
                    this.gaodeMTMap = new GaodeMTMap(textureMapView.getMap(), this.mThirdTextureMapView);
                } else {
                    // Nothing is cached on this path, so a later call made after the view exists
                    // can still build the map.
                    LogUtil.f("mapview_fail_amap_uninitialized");
                }
            } else {
                MapView mapView = this.mThirdMapView;
                if (mapView != null) {
                    this.gaodeMTMap = new GaodeMTMap(mapView.getMap(), this.mThirdMapView);
                } else {
                    LogUtil.f("mapview_fail_amap_uninitialized");
                }
            }
        }
        return this.gaodeMTMap;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public int getMapType() {
        // The same fixed value is returned whether a texture view or a plain view is in use.
        return 0;
    }
}
