/*
 * Drives the sync bridge module the way JS reaches it: by method name through invoke, or through
 * invokeWithCallback when the answer comes later. The first test covers storage set and get, a
 * call without a key, an unknown name, and a prefetch request answered by a local backend. That
 * prefetch's kept result can be read once and is then gone. The other two tests seed shared
 * singletons, the user mode and the cached location, and read them back through the bridge.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.privacy.locate.PrivacyLocationCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PHXSyncBridgeManagerModuleTest {
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    /**
     * Pairs alternating arguments as string keys and values; an odd count makes the last key read
     * past the array and throw ArrayIndexOutOfBoundsException.
     */
    static WritableMap map(String... keysAndValues) {
        WritableMap map = Arguments.createMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void jsCallsReachTheNamedBridgesAndAPrefetchedRequestIsAnsweredFromTheBackend() throws Exception {
        PHXSyncBridgeManagerModule module = context.getNativeModule(PHXSyncBridgeManagerModule.class);
        // The prefetch below goes through invokeWithCallback, so the constants are first checked
        // to list executePrefetch among the callback methods.
        assertTrue(((List<?>) module.getConstants().get("syncCallbackMethodList")).contains("executePrefetch"));
        assertEquals(0, module.invoke("setStorage", map("key", "guestCount", "value", "2")).getInt("code"));
        assertEquals("2", module.invoke("getStorage", map("key", "guestCount")).getString("data"));
        assertEquals("fail_key cannot null", module.invoke("setStorage", map("value", "2")).getString("message"));
        try {
            module.invoke("noSuchMethod", null);
            throw new AssertionError("an unknown method must not be answered");
        } catch (IllegalArgumentException expected) {
            // JS gets the exception
        }

        BackendServer backend = AtomNativeModulesTest.backend();
        // A one-slot holder, since the lambda may only capture effectively final locals; the
        // callback stores its argument array in slot 0 for the wait loop to see.
        Object[][] reply = new Object[1][];
        WritableMap request = map("type", "REQUEST", "requestTag", "cities", "key", "cities", "biz", "zhenguo",
                "pageName", "home", "method", "GET", "baseURL", backend.url(), "url", "/cprod/api/v1/gis/queryAllPhxCityMap");
        module.invokeWithCallback("executePrefetch", request, args -> reply[0] = args);
        // Waits at most 500 rounds. Each round sleeps 50 ms so the request's background work can
        // run, then advances the paused main looper by 50 ms so posted callbacks fire. If no reply
        // ever comes, reply[0] stays null and the read below throws.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        backend.stop();

        WritableMap answer = (WritableMap) reply[0][0];
        assertEquals(0, answer.getInt("code"));
        assertEquals("上海", answer.getMap("data").getMap("data").getMap("10").getString("cityName"));
        // Unlike the callback's nested map, the kept result comes back as a JSON string in data,
        // so it is parsed before city 1 is read.
        WritableMap kept = module.invoke("getPrefetchResult", map("biz", "zhenguo", "pageName", "home", "key", "cities"));
        assertEquals("北京", new JSONObject(kept.getString("data")).getJSONObject("data").getJSONObject("1").getString("cityName"));
        // The same biz, page and key now find nothing: the earlier read consumed the kept result.
        assertEquals("NO_PREFETCH", module.invoke("getPrefetchResult", map("biz", "zhenguo", "pageName", "home", "key", "cities")).getString("message"));
    }

    @Test
    public void theSyncModeBridgeReportsUserMode2AsHost() {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        UserDataRepository.setUserMode(2);
        assertEquals("host", context.getNativeModule(PHXSyncBridgeManagerModule.class).invoke("getMode", null).getMap("data").getString("userType"));
    }

    @Test
    public void theCachedLocationBridgeReportsTheFixAccuracyNotItsSpeed() throws Exception {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        Location fix = new Location("gps");
        // Accuracy 25 and speed 3 differ, so swapped fields would fail the checks below, which
        // compare Float.toString forms.
        fix.setAccuracy(25f);
        fix.setSpeed(3f);
        Method put = PrivacyLocationCache.class.getDeclaredMethod("put", MtLocation.class);
        put.setAccessible(true);
        put.invoke(PrivacyLocationCache.getInstance(), new MtLocation(fix, 0));
        try {
            ReadableMap data = context.getNativeModule(PHXSyncBridgeManagerModule.class).invoke("getCacheLocation", null).getMap("data");
            assertEquals("25.0", data.getString("accuracy"));
            assertEquals("3.0", data.getString("velocity"));
        } finally {
            // The cast passes null as the single argument; uncast, varargs would read it as a null
            // argument array and the call would fail on the argument count, leaving the fix cached
            // for later tests.
            put.invoke(PrivacyLocationCache.getInstance(), (Object) null);
        }
    }
}
