/*
 * Builds AMap CameraUpdate objects from this SDK's own CameraPosition, LatLng and LatLngBounds
 * models, so callers can move the map camera without handling com.amap types. Each public factory
 * method first asks PatchProxy whether a redirect is registered through the shared static
 * changeQuickRedirect field, and if so returns the dispatched result instead of running its body.
 * Methods that take a model object pass it through nullCheck and return null for a null input.
 * Otherwise they convert it through ModelConverter, or in newLatLngZoom by copying coordinates,
 * and delegate to CameraUpdateFactory. Zoom, scroll and point methods pass their primitive
 * arguments straight through.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class GaodeCameraUpdateFactory {
    /**
     * Shared by every static method in this class: each method copies it into a local and hands
     * it, with its packed arguments and its own numeric constant, to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CameraUpdate newCameraPosition(@NonNull CameraPosition cameraPosition) {
        Object[] objArr = {cameraPosition};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // isSupport decides from the argument array, the redirect field and this method's constant
        // whether to divert; when it does, accessDispatch's return value is cast and returned, and
        // nothing below runs.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5996648)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5996648);
        }
        if (nullCheck(cameraPosition)) {
            return null;
        }
        // The SDK model is converted to the AMap CameraPosition first, because CameraUpdateFactory
        // only accepts AMap types.
        return CameraUpdateFactory.newCameraPosition(ModelConverter.toCameraPosition(cameraPosition));
    }

    public static CameraUpdate newLatLng(@NonNull LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5030700)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5030700);
        }
        if (nullCheck(latLng)) {
            return null;
        }
        return CameraUpdateFactory.newLatLng(ModelConverter.toLatLng(latLng));
    }

    /**
     * The int is forwarded unchanged as the second argument of AMap's two-argument
     * newLatLngBounds; no range check happens here.
     */
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds latLngBounds, int i) {
        Object[] objArr = {latLngBounds, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8916490)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8916490);
        }
        if (nullCheck(latLngBounds)) {
            return null;
        }
        return CameraUpdateFactory.newLatLngBounds(ModelConverter.toLatLngBounds(latLngBounds), i);
    }

    /**
     * The four ints go to CameraUpdateFactory.newLatLngBoundsRect in the same order they arrive,
     * so callers must follow AMap's parameter order.
     */
    public static CameraUpdate newLatLngBoundsRect(@NonNull LatLngBounds latLngBounds, int i, int i2, int i3, int i4) {
        Object[] objArr = {latLngBounds, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2458246)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2458246);
        }
        if (nullCheck(latLngBounds)) {
            return null;
        }
        return CameraUpdateFactory.newLatLngBoundsRect(ModelConverter.toLatLngBounds(latLngBounds), i, i2, i3, i4);
    }

    public static CameraUpdate newLatLngZoom(@NonNull LatLng latLng, float f) {
        Object[] objArr = {latLng, new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8957173)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8957173);
        }
        if (nullCheck(latLng)) {
            return null;
        }
        // Unlike newLatLng, this builds the AMap LatLng directly from latitude and longitude
        // instead of calling ModelConverter.
        return CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude), f);
    }

    /**
     * Takes only a primitive, so there is no null check and every non-redirected call reaches
     * CameraUpdateFactory.zoomBy.
     */
    public static CameraUpdate zoomBy(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12373683)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12373683);
        }
        return CameraUpdateFactory.zoomBy(f);
    }

    /**
     * point is not run through nullCheck, so a null Point is handed to AMap as is.
     */
    public static CameraUpdate zoomBy(float f, @NonNull Point point) {
        Object[] objArr = {new Float(f), point};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6788133)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6788133);
        }
        return CameraUpdateFactory.zoomBy(f, point);
    }

    /**
     * Same null guard and conversion as the two-argument overload; the three ints are forwarded in
     * order to AMap's four-argument newLatLngBounds.
     */
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds latLngBounds, int i, int i2, int i3) {
        Object[] objArr = {latLngBounds, new Integer(i), new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7256442)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7256442);
        }
        if (nullCheck(latLngBounds)) {
            return null;
        }
        return CameraUpdateFactory.newLatLngBounds(ModelConverter.toLatLngBounds(latLngBounds), i, i2, i3);
    }

    /**
     * Returns true if the varargs array itself is null or any element is null. Example:
     * nullCheck(latLng) with latLng null arrives as the one-element array {null}, the loop hits it
     * and returns true. A call with no arguments gives an empty array and returns false.
     */
    private static boolean nullCheck(Object... objArr) {
        // The whole varargs array is wrapped as a single element, so a redirect receives it as one
        // argument rather than as spread values.
        Object[] objArr2 = {objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, 9988181)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, 9988181)).booleanValue();
        }
        if (objArr == null) {
            return true;
        }
        for (Object obj : objArr) {
            if (obj == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes through scrollBy2 rather than calling AMap directly, so a redirect on either method's
     * constant can take over. Both end in CameraUpdateFactory.scrollBy with f and f2 unchanged.
     */
    public static CameraUpdate scrollBy(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12334607)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12334607);
        }
        return scrollBy2(f, f2);
    }

    public static CameraUpdate scrollBy2(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9851254)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9851254);
        }
        return CameraUpdateFactory.scrollBy(f, f2);
    }

    public static CameraUpdate zoomIn() {
        // No parameters, so an empty array is passed to PatchProxy.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4854987)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4854987);
        }
        return CameraUpdateFactory.zoomIn();
    }

    public static CameraUpdate zoomOut() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1102153)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1102153);
        }
        return CameraUpdateFactory.zoomOut();
    }

    public static CameraUpdate zoomTo(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11953100)) {
            return (CameraUpdate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11953100);
        }
        return CameraUpdateFactory.zoomTo(f);
    }
}
