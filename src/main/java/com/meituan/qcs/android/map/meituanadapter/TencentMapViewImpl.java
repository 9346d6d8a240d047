/*
 * Wraps a Tencent MapView as a MapViewProxy. onStart, onResume, onPause, onStop, onDestroy and
 * onRestart are passed straight to the view, while onCreate, onLowMemory and onSaveInstanceState
 * do nothing. getMap builds one TencentMapImpl on first call from the view's map and the shared
 * PaddingHolder, then returns that same object.
 */
package com.meituan.qcs.android.map.meituanadapter;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.qcs.android.map.business.PaddingHolder;
import com.meituan.qcs.android.map.interfaces.MapViewProxy;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.tencent.tencentmap.mapsdk.maps.MapView;

@Keep
public class TencentMapViewImpl implements MapViewProxy {
    public MapView mTencentMapView;
    public PaddingHolder mPaddingHolder;
    public TencentMapImpl mTencentImpl;

    public TencentMapViewImpl(MapView mapView) {
        mTencentMapView = mapView;
        // With a null view, mPaddingHolder stays null.
        if (null != mTencentMapView) {
            mPaddingHolder = new PaddingHolder(mTencentMapView);
        }
    }

    public TencentMapViewImpl(Object mapView) {
        // Casts the argument; an object that is not a MapView throws ClassCastException here.
        this((MapView) mapView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onRestart() {
        mTencentMapView.onRestart();
    }

    @Override
    public void onStart() {
        mTencentMapView.onStart();
    }

    @Override
    public void onResume() {
        mTencentMapView.onResume();
    }

    @Override
    public void onPause() {
        mTencentMapView.onPause();
    }

    @Override
    public void onStop() {
        mTencentMapView.onStop();
    }

    @Override
    public void onDestroy() {
        mTencentMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public QcsMap getMap() {
        // Built once and cached, so every caller shares one TencentMapImpl and one PaddingHolder
        // for this view.
        if (null == mTencentImpl) {
            mTencentImpl = new TencentMapImpl(mTencentMapView.getMap(), mPaddingHolder);
        }
        return mTencentImpl;
    }
}
