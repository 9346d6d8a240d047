/*
 * Checks FeedUpdateModulePackage with a hand-made React context whose JS module lookup returns a
 * recording event emitter. The package must create no view managers and a single native module,
 * UserReviewEvent. Local broadcasts for deleting a feed, adding a review, and updating without a
 * feed model are then sent. Only the first two must become page events.
 */
package com.meituan.android.pt.group.myhomepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The feed update package's module turns the app's review broadcasts into page events. */
@RunWith(RobolectricTestRunner.class)
public class FeedUpdateModulePackageTest {
    @Test
    public void reviewBroadcastsReachThePageAsFeedEvents() {
        final List<String> events = new ArrayList<>();
        // Records each event as name=data, so order and payload can be checked with one string.
        final DeviceEventManagerModule.RCTDeviceEventEmitter emitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
            @Override
            public void emit(String eventName, Object data) {
                events.add(eventName + "=" + data);
            }
        };
        // Returns the recording emitter for any JS module type, which is enough because only
        // RCTDeviceEventEmitter is asked for.
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                return type.cast(emitter);
            }
        };
        List<String> names = new ArrayList<>();
        for (ReactPackage reactPackage : new FeedUpdateModulePackage().getReactPackages()) {
            // Every package must contribute no view managers, only native modules.
            assertEquals(0, reactPackage.createViewManagers(context).size());
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                names.add(module.getName());
            }
        }
        assertEquals("[UserReviewEvent]", names.toString());

        // Uses the same context that the module was created with, so its broadcast receiver is
        // registered on this manager.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        broadcasts.sendBroadcast(new Intent(FeedUpdateModule.ACTION_DELETE_FEED).putExtra("feedId", "7"));
        // The feed id is read from the JSON in the data extra: feedid 12 becomes the event payload
        // 12.
        broadcasts.sendBroadcast(new Intent(FeedUpdateModule.ACTION_ADD_REVIEW).putExtra("data", "{\"feedid\":\"12\"}"));
        // an update without a feed model names no feed: nothing is told
        broadcasts.sendBroadcast(new Intent(FeedUpdateModule.ACTION_UPDATE_FEED).putExtra("type", FeedUpdateModule.DATA_TYPE_LIKE));
        // LocalBroadcastManager delivers through a main-looper handler, so receivers run only
        // during this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[ugc.feeddetail.changed.delete=7, ugc.feeddetail.changed=12]", events.toString());
    }
}
