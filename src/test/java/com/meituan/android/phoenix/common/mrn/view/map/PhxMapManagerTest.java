/*
 * Checks that PhxMapManager applies React props to a PhxMapView. The test makes the manager
 * through AppViewManagers and creates a view with a themed context over a resumed activity. It
 * then sets an area outline and a listing, and calls onAfterUpdateTransaction to end the update.
 * After the main looper idles, the map must hold a three-point polygon, have its camera on the
 * listing's latitude, and have the listing marker as its newest marker.
 */
package com.meituan.android.phoenix.common.mrn.view.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import com.meituan.phoenix.mrn.AppViewManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhxMapManagerTest {
    /** A page's props reach the map when its update ends: the area outline, the listing with its info window, the camera on it. */
    @Test
    public void propsDrawTheAreaAndTheListingOnTheMap() {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Resumed with an activity so that the themed context below can build the view over it.
        react.onHostResume(activity);
        PhxMapManager manager = AppViewManagers.made(react, PhxMapManager.class);
        PhxMapView view = manager.createViewInstance(new ThemedReactContext(react, activity));

        WritableArray area = Arguments.createArray();
        // Each point is a "lat,lng" string, and these three form the area outline.
        area.pushString("31.23,121.47");
        area.pushString("31.24,121.48");
        area.pushString("31.22,121.49");
        manager.setPoints(view, area);
        WritableMap listing = Arguments.createMap();
        listing.putDouble("latitude", 31.2304);
        listing.putDouble("longitude", 121.4737);
        listing.putString("title", "listing");
        listing.putString("subTitle", "1 km");
        manager.setProductInfo(view, listing);
        // Ends the prop update; the drawing it starts is then run by the looper idle below.
        manager.onAfterUpdateTransaction(view);
        shadowOf(Looper.getMainLooper()).idle();

        MTMap map = view.mapView.getMap();
        assertEquals(3, map.polygons.get(0).options.points.size());
        assertEquals(31.2304, map.getCameraPosition().target.latitude, 1e-9);
        // The listing marker is added after any other markers, so it is last in the list.
        assertEquals(view.productMarker, map.markers.get(map.markers.size() - 1));
    }
}
