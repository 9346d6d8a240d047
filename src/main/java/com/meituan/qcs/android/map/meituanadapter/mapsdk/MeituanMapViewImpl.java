/*
 * Adapts one SDK MapView to the MapViewProxy interface. The constructor stores the view and builds
 * a PaddingHolder for it. getMap lazily creates one MeituanMap from the view's map adapter and
 * that holder. The lifecycle methods pass each host callback on to the view, and onCreate also
 * applies fixed UI defaults once the view exists. Most methods first ask PatchProxy whether a
 * redirect is registered; if one is, they run accessDispatch instead of their body.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.qcs.android.map.business.PaddingHolder;
import com.meituan.qcs.android.map.interfaces.MapViewProxy;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;

@Keep
public class MeituanMapViewImpl implements MapViewProxy {
    /**
     * Static hook shared by all instances; each method passes it, with its arguments and its own
     * id, to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wrapped view that receives every forwarded lifecycle call. It stays null when null is passed
     * in, and then mPaddingHolder stays null too.
     */
    public MapView mMeituanMapView;
    public PaddingHolder mPaddingHolder;
    /**
     * Wrapper cached by getMap on first use, so later calls return the same object built around
     * the same PaddingHolder.
     */
    public MeituanMap mTencentImpl;

    /**
     * Casts the argument to MapView and delegates to the typed constructor, which does the field
     * setup. An argument of another type throws ClassCastException, while null passes the cast.
     */
    public MeituanMapViewImpl(Object realMapView) {
        this((MapView) realMapView);
        Object[] objArr = {realMapView};
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11559172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11559172);
        }
    }

    public MeituanMapViewImpl(MapView realMapView) {
        Object[] objArr = {realMapView};
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        // When the call is redirected, the return skips the assignments below, so both fields keep
        // their null defaults.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14352724)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14352724);
            return;
        }
        mMeituanMapView = realMapView;
        if (mMeituanMapView != null) {
            mPaddingHolder = new PaddingHolder(mMeituanMapView);
        }
    }

    @Override
    public QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1910207)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1910207);
        }
        // Built from the view's map adapter rather than its MTMap, together with the holder made
        // in the constructor.
        if (mTencentImpl == null) {
            mTencentImpl = new MeituanMap(mMeituanMapView.getMapAdapter(), mPaddingHolder);
        }
        return mTencentImpl;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12420935)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12420935);
            return;
        }
        mMeituanMapView.onCreate(bundle);
        setDefaultConfig();
    }

    /**
     * Like the other lifecycle methods below, this forwards straight to the view unless PatchProxy
     * redirects the call.
     */
    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7282601)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7282601);
        } else {
            mMeituanMapView.onStart();
        }
    }

    public void onRestart() {
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4013600)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4013600);
        } else {
            mMeituanMapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13293016)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13293016);
        } else {
            mMeituanMapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7560714)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7560714);
        } else {
            mMeituanMapView.onPause();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5857352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5857352);
        } else {
            mMeituanMapView.onStop();
        }
    }

    /**
     * Neither the cached map wrapper nor the holder is cleared here, so getMap still returns the
     * old wrapper afterwards.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10993795)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10993795);
        } else {
            mMeituanMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9330543)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9330543);
        } else {
            mMeituanMapView.onLowMemory();
        }
    }

    /**
     * Turns off the scale bar, zoom buttons and rotate gesture. It returns without changes when
     * getMap or getUiSettings yields null, which leaves the SDK defaults in place.
     */
    private void setDefaultConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11583921)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11583921);
            return;
        }
        MTMap map = mMeituanMapView.getMap();
        if (map == null || map.getUiSettings() == null) {
            return;
        }
        map.getUiSettings().setScaleControlsEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        // 禁止双指旋转
        map.getUiSettings().setRotateGesturesEnabled(false);
    }
}
