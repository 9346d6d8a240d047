/*
 * Exercises the React Native native modules of the common package straight from Java. Each test
 * gets a module from the ReactApplicationContext, calls its JS-facing methods with maps built
 * through Arguments, and captures the answer through a lambda Callback or a RecordingPromise.
 * Modules that show UI need a resumed host, so those tests build an Activity and pass it to
 * onHostResume first. Calls that post work to the main thread are followed by idling the main
 * looper. The calendar tests then reach into the popup's DateSelectWindow to tap its clear button,
 * while the navigation and lock tests check what the calls leave in GlobalConfig,
 * MapNavigationHelper, the started intent and UserCenter.
 */
package com.meituan.android.phoenix.common.mrn.nativemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.GlobalConfig;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.android.phoenix.common.mrn.view.map.MapNavigationHelper;
import com.meituan.android.phoenix.common.mrn.view.map.NavigationMode;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonNativeModulesTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test starts with a fresh
     * context and gets its modules from it.
     */
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    /** The app's start makes the atom singletons that the modules read, and reads the city. */
    @Before
    public void startAtom() {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication()).getCityManager().getSelectedTimeZone();
    }

    @Test
    public void checkDatesSetFromJsAreTheOnesFetchedBack() {
        PHXRNCheckDateManagerModule module = context.getNativeModule(PHXRNCheckDateManagerModule.class);
        WritableMap dates = Arguments.createMap();
        dates.putString("checkin", "20300110");
        dates.putString("checkout", "20300112");
        // A one-slot holder: the lambda may only assign into an effectively final array, so
        // fetched[0] receives the callback's argument array.
        final Object[][] fetched = new Object[1][];

        module.setCacheCheckDate(dates);
        // The answer may be posted to the main thread; idling the looper below delivers it before
        // fetched is read.
        module.fetchCacheCheckDate(args -> fetched[0] = args);
        shadowOf(Looper.getMainLooper()).idle();

        // The first callback argument is the map of dates, and both strings come back unchanged.
        ReadableMap result = (ReadableMap) fetched[0][0];
        assertEquals("20300110", result.getString("checkin"));
        assertEquals("20300112", result.getString("checkout"));
    }

    @Test
    public void calendarOpensThePickerOverTheScreenAndClearingAnswersNoDates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker opens over the current activity, which the context only has once it is
        // resumed with one.
        context.onHostResume(activity);
        PHXRNCalendarManagerModule module = context.getNativeModule(PHXRNCalendarManagerModule.class);
        WritableMap params = Arguments.createMap();
        params.putString("checkin", "20300110");
        params.putString("checkout", "20300112");
        final Object[][] answered = new Object[1][];

        module.showCalendar(params, args -> answered[0] = args);
        shadowOf(Looper.getMainLooper()).idle();

        // The application shadow records the last popup shown, which gives access to the window's
        // content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        DateSelectWindow window = (DateSelectWindow) popup.getContentView();
        ListView months = (ListView) window.findViewById(ResourceIds.listview);
        // For this check-in range the picker's adapter is expected to hold six sections.
        assertEquals(6, window.adapter.getSectionCount());
        assertTrue(months.getAdapter().getCount() > 0);
        // Opening the picker must not answer JS yet; answered stays null until a choice is made.
        assertNull(answered[0]);

        // Clear closes the popup and answers with a null first argument and, as the second, a map
        // that has no checkin key.
        window.findViewById(ResourceIds.clear).performClick();

        assertFalse(popup.isShowing());
        assertNull(answered[0][0]);
        assertFalse(((ReadableMap) answered[0][1]).hasKey("checkin"));
        assertNotNull(answered[0][1]);
    }

    @Test
    public void earlyBirdCalendarOpensThePickerForThePromotion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        PHXRNEarlyBirdCalendarManagerModule module = context.getNativeModule(PHXRNEarlyBirdCalendarManagerModule.class);
        WritableMap params = Arguments.createMap();
        params.putString("checkin", "20300110");
        params.putString("checkout", "20300112");
        final Object[][] answered = new Object[1][];

        module.showCalendar(params, args -> answered[0] = args);
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        DateSelectWindow window = (DateSelectWindow) popup.getContentView();
        // The early-bird module opens the same DateSelectWindow but marks it with the promotion
        // entrance source.
        assertEquals(DateSelectWindow.EntranceSource.EARLY_BIRD_PROMOTION, window.entranceSource);
        window.findViewById(ResourceIds.clear).performClick();
        assertFalse(popup.isShowing());
        assertFalse(((ReadableMap) answered[0][1]).hasKey("checkin"));
    }

    /** The price calendar opens over the screen with the listing's price calendar; a cleared choice is answered as a range choice. */
    @Test
    public void priceCalendarOpensOverTheScreenAndAnswersTheChosenRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        PHXRNPriceCalendarManagerModule module = context.getNativeModule(PHXRNPriceCalendarManagerModule.class);
        WritableMap params = Arguments.createMap();
        params.putString("checkin", "20300110");
        params.putString("checkout", "20300112");
        WritableMap day = Arguments.createMap();
        day.putInt("date", 20300110);
        day.putInt("price", 300);
        WritableMap calendar = Arguments.createMap();
        // priceCalendar.dateInfos becomes a one-element array; toHashMap turns the day map into a
        // plain map so that Arguments.fromList can wrap it.
        calendar.putArray("dateInfos", Arguments.fromList(java.util.Collections.singletonList(day.toHashMap())));
        params.putMap("priceCalendar", calendar);
        final Object[][] answered = new Object[1][];

        module.showCalendar(params, args -> answered[0] = args);
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((DateSelectWindow) popup.getContentView()).findViewById(ResourceIds.clear).performClick();
        // Unlike the plain calendar, the first argument here is a map, and a cleared choice
        // carries callbackType 2.
        assertEquals(2, ((ReadableMap) answered[0][0]).getInt("callbackType"));
    }

    /** Points under 3 km apart are walked to, in the map app the phone has; the wake-up source is kept for analytics. */
    @Test
    public void initParamsKeepTheWakeUpAndNavigationWalksToANearbyEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "com.google.android.maps.MapsActivity";
        // Exactly one app resolves the geo intent from buildGeoIntent, so navigation can start it
        // directly without a chooser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(MapNavigationHelper.buildGeoIntent(), maps);
        PHXRNInitParamsManagerModule module = context.getNativeModule(PHXRNInitParamsManagerModule.class);
        WritableMap init = Arguments.createMap();
        init.putString("phx_wake_up_source", "push");
        RecordingPromise initialised = new RecordingPromise();
        // init copies phx_wake_up_source into GlobalConfig.defaultLabel, and the promise must not
        // be rejected.
        module.init(init, initialised);
        assertEquals("push", GlobalConfig.defaultLabel);
        assertNull(initialised.rejected);

        WritableMap route = Arguments.createMap();
        // The two points share a longitude and differ by 0.009 degrees of latitude, about 0.009 ×
        // 111 km ≈ 1 km, which is under the 3 km walking limit.
        route.putDouble("startLat", 31.2304);
        route.putDouble("startLng", 121.4737);
        route.putDouble("endLat", 31.2394);
        route.putDouble("endLng", 121.4737);
        module.navigate(route, new RecordingPromise());

        assertEquals(NavigationMode.WALK, MapNavigationHelper.navigationMode);
        // The started intent targets the package registered above.
        assertEquals("com.google.android.apps.maps", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    /** Records what a native method answers. */
    static class RecordingPromise implements Promise {
        /**
         * The last value given to resolve; it stays null if resolve is never called.
         */
        Object resolved;
        /**
         * The last rejection: the code-and-message form wraps the message in an Exception, and the
         * other forms store the throwable as given.
         */
        Throwable rejected;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        @Override
        public void reject(String code, String message) {
            // Only the message is kept; the code is dropped.
            rejected = new Exception(message);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            rejected = throwable;
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            rejected = throwable;
        }

        @Override
        public void reject(Throwable throwable) {
            rejected = throwable;
        }
    }

    @Test
    public void permissionCheckAnswersWhetherThePhonePermissionIsGrantedAndRefusesOthers() {
        PHXRNSwitchManager module = context.getNativeModule(PHXRNSwitchManager.class);
        WritableMap phone = Arguments.createMap();
        phone.putString("permission", "phone");
        RecordingPromise denied = new RecordingPromise();
        // Checked before any grant, so the result is 0; after CALL_PHONE is granted, the same map
        // is answered with 1.
        module.checkPermission(phone, denied);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        RecordingPromise granted = new RecordingPromise();
        module.checkPermission(phone, granted);
        WritableMap camera = Arguments.createMap();
        camera.putString("permission", "camera");
        RecordingPromise unsupported = new RecordingPromise();
        // A permission the module does not handle is rejected instead of resolved.
        module.checkPermission(camera, unsupported);

        assertEquals(0, ((ReadableMap) denied.resolved).getInt("result"));
        assertEquals(1, ((ReadableMap) granted.resolved).getInt("result"));
        assertNotNull(unsupported.rejected);
    }

    @Test
    public void lockedAccountFromJsLogsTheUserOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        User user = new User();
        user.id = 7;
        user.token = "token";
        // Logs a user in first so that the logout can be seen.
        UserCenter.getInstance(activity).loginSuccess(user);
        PHXRNYodaManager module = context.getNativeModule(PHXRNYodaManager.class);
        WritableMap ok = Arguments.createMap();
        ok.putInt("code", 200);
        WritableMap locked = Arguments.createMap();
        locked.putInt("code", 403);
        locked.putString("message", "账号已锁定");

        // A code of 200 leaves the login in place; only the 403 map that follows logs the user
        // out.
        module.showUserLock(ok);
        assertTrue(UserCenter.getInstance(activity).isLogin());
        module.showUserLock(locked);
        assertFalse(UserCenter.getInstance(activity).isLogin());
    }
}
