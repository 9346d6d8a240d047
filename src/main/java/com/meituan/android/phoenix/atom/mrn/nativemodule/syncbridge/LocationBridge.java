/*
 * Sends the location known to PhoenixAtom to JS: latitude, longitude, altitude, accuracy, speed
 * and bearing, each as a decimal string. They go in a data map with message "success" and code 0.
 * No failure map is ever built, so an exception propagates to the caller.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocationBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12086175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12086175);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6759965)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6759965);
        }
        WritableMap result = Arguments.createMap();
        WritableMap data = Arguments.createMap();
        // getLocation() is called again for each field, so all six values come from one object
        // only if the location is not replaced between these calls.
        double lat = PhoenixAtom.peekInstance().getLocation().getLatitude();
        double lng = PhoenixAtom.peekInstance().getLocation().getLongitude();
        double altitude = PhoenixAtom.peekInstance().getLocation().getAltitude();
        double accuracy = PhoenixAtom.peekInstance().getLocation().getAccuracy();
        double speed = PhoenixAtom.peekInstance().getLocation().getSpeed();
        double direction = PhoenixAtom.peekInstance().getLocation().getBearing();

        // String.valueOf keeps Java's double text, so 39.9 becomes "39.9" and 0.0 stays "0.0"; JS
        // must parse the numbers.
        data.putString("lat", String.valueOf(lat));
        data.putString("lng", String.valueOf(lng));
        data.putString("altitude", String.valueOf(altitude));
        data.putString("accuracy", String.valueOf(accuracy));
        // Speed goes out under the key velocity and bearing under direction.
        data.putString("velocity", String.valueOf(speed));
        data.putString("direction", String.valueOf(direction));
        result.putMap("data", data);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
