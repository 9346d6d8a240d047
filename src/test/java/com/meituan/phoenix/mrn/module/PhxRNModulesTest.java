/*
 * Calls the app's native modules directly, the way JS would, on a React context from a freshly
 * created MRN instance, and reads their answers through a promise that records them. Tests that
 * start an activity first resume a plain page on the context, so the start can be seen on that
 * page's shadow. Others look for it on the application, or on a message bus. The region test
 * points the app's debug host at a local backend and polls until the promise settles.
 */
package com.meituan.phoenix.mrn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.kelin.mvvmlight.messenger.Messenger;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.phoenix.mediapicker.gridpicker.GridPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** The app's own React Native modules, as its package builder makes them for the container, driven as JS calls them. */
@RunWith(RobolectricTestRunner.class)
public class PhxRNModulesTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own MRN instance and
     * React context.
     */
    private final ReactApplicationContext context =
            (ReactApplicationContext) MRNInstance.create(RuntimeEnvironment.getApplication()).getReactContext();

    /** The module that the app's package builder made for the context. */
    private <T extends NativeModule> T module(Class<T> type) {
        // Registration is checked before the lookup, so a missing module fails with its class name
        // rather than a null.
        assertTrue(type.getName(), context.getCatalystInstance().hasNativeModule(type));
        return context.getNativeModule(type);
    }

    /** Records what a native method answers. */
    static class RecordingPromise implements Promise {
        /**
         * Set by every resolve or reject, so a loop can wait on it without knowing which way the
         * call ended.
         */
        boolean settled;
        Object resolved;
        Throwable rejected;

        @Override
        public void resolve(Object value) {
            settled = true;
            resolved = value;
        }

        @Override
        public void reject(String code, String message) {
            // A message-only rejection is wrapped in an Exception, so rejected is never left null
            // once a reject happens.
            reject(new Exception(message));
        }

        @Override
        public void reject(String code, Throwable throwable) {
            // The code is dropped and the throwable kept as it is.
            reject(throwable);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(throwable);
        }

        @Override
        public void reject(Throwable throwable) {
            settled = true;
            rejected = throwable;
        }
    }

    /**
     * Calling onHostResume makes the new page the context's current activity, so a module that
     * starts an activity starts it from this page.
     */
    private Activity resumedPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        return activity;
    }

    @Test
    public void metaModuleAnswersTheHostRegionsFromTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A local backend records the requests it gets, so the test can check which path the
        // module called.
        BackendServer backend = BackendServer.start();
        // These two stored settings turn on the debug host and point it at the local backend;
        // DebugUtils.init comes after them so it can see them.
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        DebugUtils.init(app);
        // The singleton is cleared, so the next getInstance builds it again after the debug
        // settings are in place.
        PhoenixAtom.instance = null;
        PhoenixAtom.getInstance(app);
        RecordingPromise promise = new RecordingPromise();
        module(DataManagerModule.class).getProvinceCityMetaData(promise);
        // Polls for at most 500 rounds of 50 ms, 25 s in all; the sleep gives the network thread
        // real time, and the idle runs the callbacks posted to the main looper.
        for (int i = 0; i < 500 && !promise.settled; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        backend.stop();
        // The request list is read after the backend stops, when no more requests can come in.
        assertTrue(backend.requests().contains("GET /product/api/v1/gis/allSimple"));
        ReadableArray regions = (ReadableArray) promise.resolved;
        boolean shanghai = false;
        for (int i = 0; i < regions.size(); i++) {
            ReadableMap region = regions.getMap(i);
            // An entry counts only if its n, i and l fields all match; |= keeps the flag true once
            // a matching entry has been seen.
            shanghai |= "上海".equals(region.getString("n")) && region.getDouble("i") == 10 && region.getDouble("l") == 310100;
        }
        assertTrue(shanghai);
    }

    @Test
    public void tabBarModuleTellsTheTabBarAndTheFloatImageToHide() {
        // A one-element array lets the lambda write the result, since a captured local variable
        // must stay effectively final.
        final Boolean[] tabBarHidden = new Boolean[1];
        Object owner = new Object();
        // Listens on the same token the module posts to; the owner object is the key that
        // unregisters it later.
        Messenger.getDefault().register(owner, "token_bottom_tab_bar_visible", Boolean.class, hidden -> tabBarHidden[0] = hidden);
        WritableMap args = Arguments.createMap();
        args.putBoolean("hidden", true);
        module(PHXRNTabBarManagerModule.class).setTabBarHidden(args, new RecordingPromise());
        // The message reaches the listener only after the main looper runs, so the value is read
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering keeps this listener from staying on the shared default Messenger for later
        // tests.
        Messenger.getDefault().unregister(owner);
        assertEquals(Boolean.TRUE, tabBarHidden[0]);
    }

    @Test
    public void nativeEventModuleOpensThisAppsSystemSettings() {
        Activity page = resumedPage();
        RecordingPromise promise = new RecordingPromise();
        module(NativeEventModule.class).openAppSetting(promise);
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
        // The resolved value must be the Integer 1; a Long or a Double would fail this equals
        // check.
        assertEquals(1, promise.resolved);
    }

    @Test
    public void imageModuleOpensThePickerGridForTheCount() {
        WritableMap args = Arguments.createMap();
        args.putInt("count", 3);
        module(PHXRNImageManagerModule.class).chooseImage(args, new RecordingPromise());
        // No page is resumed in this test, so the start is looked for on the application's shadow.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GridPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The count of 3 becomes the max count in the shared PickerSession configuration that the
        // grid reads.
        assertEquals(3, com.meituan.phoenix.mediapicker.PickerSession.getInstance().configuration.getPickConfiguration().getMaxCount());
    }

    @Test
    public void videoModulePicksVideosOnlyAndRejectsAnUploadWithoutAPath() {
        WritableMap args = Arguments.createMap();
        args.putInt("chooseType", PHXRNVideoManagerModule.CHOOSE_TYPE_NORMAL);
        module(PHXRNVideoManagerModule.class).chooseVideo(args, new RecordingPromise());
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GridPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, com.meituan.phoenix.mediapicker.PickerSession.getInstance().configuration.getPickConfiguration().getMediaType());
        RecordingPromise upload = new RecordingPromise();
        // An empty map has no path, and the upload is rejected instead of started.
        module(PHXRNVideoManagerModule.class).uploadVideo(Arguments.createMap(), upload);
        assertNotNull(upload.rejected);
    }

    @Test
    public void userInfoModuleOpensTheQrScanPage() {
        Activity page = resumedPage();
        RecordingPromise promise = new RecordingPromise();
        module(PHXRNUserInfoManager.class).scanQRCode(Arguments.createMap(), promise);
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertNotNull(scan);
        // The data string is also the failure message, so a wrong link shows up in the test
        // report.
        assertTrue(scan.getDataString(), scan.getDataString().contains("scan/qrcode"));
        assertTrue(promise.settled);
    }

    @Test
    public void wxModuleSendsAMiniProgramLaunchOnlyWithItsNameAndPath() {
        WritableMap partial = Arguments.createMap();
        partial.putString("userName", "gh_example");
        RecordingPromise unsent = new RecordingPromise();
        module(PHXRNWXUtilManagerModule.class).openMiniProgram(partial, unsent);
        // Without a path the call neither resolves nor rejects, so the promise stays unsettled.
        assertTrue(!unsent.settled);
        partial.putString("path", "pages/index");
        RecordingPromise sent = new RecordingPromise();
        module(PHXRNWXUtilManagerModule.class).openMiniProgram(partial, sent);
        // With both userName and path the promise is resolved, not rejected.
        assertTrue(sent.settled);
        assertNull(sent.rejected);
        // No WeChat is installed, so nothing is opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
