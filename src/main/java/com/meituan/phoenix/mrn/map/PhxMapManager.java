/*
 * Exposes PhxMapView to React Native as a native view named "PhxMapView": it builds the view,
 * applies the JS props landMarkDesc, regionCenter and scrollEnabled to it, and declares two direct
 * events the view can send to JS. Every method with a body except getName and addEventEmitters
 * first asks PatchProxy.isSupport whether a redirect exists for its signature string. If one does,
 * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
 */
package com.meituan.phoenix.mrn.map;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.Map;

public class PhxMapManager extends ViewGroupManager {
    /**
     * Static and so shared by every instance; each PatchProxy check in this class passes it along
     * with the method's signature string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhxMapManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ca84415e40aa287de6aa0fc65de018d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ca84415e40aa287de6aa0fc65de018d", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getName() {
        // JS refers to the component by this exact name, so changing it breaks every
        // requireNativeComponent lookup on the JS side.
        return "PhxMapView";
    }

    @Override
    public View createViewInstance(ThemedReactContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4fb3b4bddb8232c413d0a2367fa33472", 4611686018427387904L, new Class[]{ThemedReactContext.class}, PhxMapView.class)) {
            return (PhxMapView) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4fb3b4bddb8232c413d0a2367fa33472", new Class[]{ThemedReactContext.class}, PhxMapView.class);
        }
        // The view is built whether or not a current Activity is present, so React Native never gets null.
        if (context.hasCurrentActivity()) {
            return new PhxMapView(context);
        }
        return new PhxMapView(context);
    }

    /**
     * Left empty, so no emitters are attached here; events reach JS only through the names
     * exported below.
     */
    @Override
    public void addEventEmitters(ThemedReactContext context, View view) {
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7af6dfed31fa1479e47fcc11e773782d", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7af6dfed31fa1479e47fcc11e773782d", new Class[0], Map.class);
        }
        // Registers onRegionChange and onFetchLandMarkCoordinate as direct events, each with a
        // registrationName equal to its event name. A JS handler prop therefore uses the same name
        // as the event, for example onRegionChange={...}.
        return MapBuilder.<String, Object>builder().put("onRegionChange", MapBuilder.of("registrationName", "onRegionChange")).put("onFetchLandMarkCoordinate", MapBuilder.of("registrationName", "onFetchLandMarkCoordinate")).build();
    }

    @ReactProp(name = "landMarkDesc")
    public void setLandMarkDesc(PhxMapView phxMapView, String address) {
        if (PatchProxy.isSupport(new Object[]{phxMapView, address}, this, changeQuickRedirect, false, "47ca42cc85e0576f34920ef58a0ab552", 4611686018427387904L, new Class[]{PhxMapView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phxMapView, address}, this, changeQuickRedirect, false, "47ca42cc85e0576f34920ef58a0ab552", new Class[]{PhxMapView.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(address)) {
            phxMapView.setAddress(address);
        }
    }

    @ReactProp(name = "regionCenter")
    public void setRegionCenter(PhxMapView phxMapView, ReadableMap map) {
        if (PatchProxy.isSupport(new Object[]{phxMapView, map}, this, changeQuickRedirect, false, "7253b13cfbd9ac4556de00ee1a037c1d", 4611686018427387904L, new Class[]{PhxMapView.class, ReadableMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phxMapView, map}, this, changeQuickRedirect, false, "7253b13cfbd9ac4556de00ee1a037c1d", new Class[]{PhxMapView.class, ReadableMap.class}, Void.TYPE);
        } else if (map.getDouble("latitude") > 0.0d && map.getDouble("longitude") > 0.0d) {
            // The center marker is switched off before the new position is set, in that order.
            phxMapView.setCenterMarker(false);
            phxMapView.setLatLng(new LatLng(map.getDouble("latitude"), map.getDouble("longitude")));
        }
    }

    @ReactProp(name = "scrollEnabled")
    public void setScrollEnabled(PhxMapView phxMapView, boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, only to build the argument array for the patch
        // check.
        if (PatchProxy.isSupport(new Object[]{phxMapView, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "977566332161d98409923b472bee35e9", 4611686018427387904L, new Class[]{PhxMapView.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phxMapView, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "977566332161d98409923b472bee35e9", new Class[]{PhxMapView.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // The prop value sets only the view's clickable flag; nothing else on the view is
            // changed here.
            phxMapView.setClickable(z);
        }
    }
}
