/*
 * Wraps a Tencent TextureMapView as a MapViewProxy in the same way as the MapView wrapper.
 * onStart, onResume, onPause, onStop, onDestroy and onRestart go straight to the texture view,
 * while onCreate, onLowMemory and onSaveInstanceState do nothing. getMap lazily builds a single
 * TencentMapImpl from the view's map and the PaddingHolder made in the constructor.
 */
package com.meituan.qcs.android.map.meituanadapter;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.qcs.android.map.business.PaddingHolder;
import com.meituan.qcs.android.map.interfaces.MapViewProxy;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

@Keep
public class TencentTextureMapViewImpl implements MapViewProxy {
    public TextureMapView mTencentTextureMapView;
    public PaddingHolder mPaddingHolder;
    public TencentMapImpl mTencentImpl;

    public TencentTextureMapViewImpl(TextureMapView textureMapView) {
        mTencentTextureMapView = textureMapView;
        // A null texture view leaves mPaddingHolder null, and that null is what getMap later
        // passes on.
        if (null != mTencentTextureMapView) {
            mPaddingHolder = new PaddingHolder(mTencentTextureMapView);
        }
    }

    public TencentTextureMapViewImpl(Object textureMapView) {
        // Casts the argument; an object that is not a TextureMapView throws ClassCastException
        // here.
        this((TextureMapView) textureMapView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onRestart() {
        mTencentTextureMapView.onRestart();
    }

    @Override
    public void onStart() {
        mTencentTextureMapView.onStart();
    }

    @Override
    public void onResume() {
        mTencentTextureMapView.onResume();
    }

    @Override
    public void onPause() {
        mTencentTextureMapView.onPause();
    }

    @Override
    public void onStop() {
        mTencentTextureMapView.onStop();
    }

    @Override
    public void onDestroy() {
        mTencentTextureMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public QcsMap getMap() {
        // Created on the first call only; later calls return the cached instance, so all callers
        // share its state.
        if (null == mTencentImpl) {
            mTencentImpl = new TencentMapImpl(mTencentTextureMapView.getMap(), mPaddingHolder);
        }
        return mTencentImpl;
    }
}
