/*
 * Adapts one SDK TextureMapView to the MapViewProxy interface, mirroring the plain MapView proxy
 * step for step. The constructor keeps the view and a PaddingHolder made for it. getMap builds one
 * MeituanMap on first request from the view's map adapter and that holder. Each lifecycle callback
 * is handed on to the view, and onCreate then switches off some UI controls. Most methods begin by
 * asking PatchProxy about a registered redirect and, if there is one, call accessDispatch in place
 * of their body.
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
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

@Keep
public class MeituanTextureMapViewImpl implements MapViewProxy {
    /**
     * Static hook common to every instance; each method hands it to PatchProxy.isSupport along
     * with its arguments and a per-method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Texture-backed view that all lifecycle calls reach. It is null only when null was passed to
     * the constructor, in which case no PaddingHolder is made either.
     */
    public TextureMapView mMeituanTextureMapView;
    public PaddingHolder mPaddingHolder;
    /**
     * Set on the first getMap call and reused afterwards, so every caller works with one wrapper
     * sharing one PaddingHolder.
     */
    public MeituanMap mTencentImpl;

    /**
     * Casts to TextureMapView and defers to the typed constructor for all field setup. A value of
     * any other class fails with ClassCastException; null passes through the cast unchanged.
     */
    public MeituanTextureMapViewImpl(Object realTextureMapView) {
        this((TextureMapView) realTextureMapView);
        Object[] objArr = {realTextureMapView};
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12782206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12782206);
        }
    }

    public MeituanTextureMapViewImpl(TextureMapView realTextureMapView) {
        Object[] objArr = {realTextureMapView};
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        // On a redirect this returns before storing anything, so mMeituanTextureMapView and
        // mPaddingHolder remain null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10807943)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10807943);
            return;
        }
        mMeituanTextureMapView = realTextureMapView;
        if (mMeituanTextureMapView != null) {
            mPaddingHolder = new PaddingHolder(mMeituanTextureMapView);
        }
    }

    @Override
    public QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4746850)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4746850);
        }
        // Lazily wraps the view's map adapter, not its MTMap, with the holder created in the
        // constructor; repeated calls skip construction.
        if (mTencentImpl == null) {
            mTencentImpl = new MeituanMap(mMeituanTextureMapView.getMapAdapter(), mPaddingHolder);
        }
        return mTencentImpl;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14564192)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14564192);
            return;
        }
        mMeituanTextureMapView.onCreate(bundle);
        setDefaultConfig();
    }

    /**
     * Pure forwarder; the remaining lifecycle methods follow the same pattern of calling the view
     * unless PatchProxy redirects.
     */
    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4880241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4880241);
        } else {
            mMeituanTextureMapView.onStart();
        }
    }

    public void onRestart() {
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14053194)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14053194);
        } else {
            mMeituanTextureMapView.onResume();
        }
    }

    /**
     * Lets the view write its own state into the given bundle, which a later onCreate can hand
     * back to it.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6210947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6210947);
        } else {
            mMeituanTextureMapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1948482)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1948482);
        } else {
            mMeituanTextureMapView.onPause();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13628375)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13628375);
        } else {
            mMeituanTextureMapView.onStop();
        }
    }

    /**
     * Only the view is destroyed; mTencentImpl and mPaddingHolder stay set, so getMap keeps
     * returning the cached wrapper.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 515459)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 515459);
        } else {
            mMeituanTextureMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5603109)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5603109);
        } else {
            mMeituanTextureMapView.onLowMemory();
        }
    }

    /**
     * Disables the scale bar, zoom buttons and rotate gesture on the wrapped map. It leaves
     * everything untouched when either getMap or getUiSettings returns null.
     */
    private void setDefaultConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MeituanTextureMapViewImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9332719)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9332719);
            return;
        }
        MTMap map = mMeituanTextureMapView.getMap();
        if (map == null || map.getUiSettings() == null) {
            return;
        }
        map.getUiSettings().setScaleControlsEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        // 禁止双指旋转
        map.getUiSettings().setRotateGesturesEnabled(false);
    }
}
