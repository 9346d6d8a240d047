/*
 * Exercises the atom's React Native native modules through one ReactApplicationContext. Each test
 * fetches a module with getNativeModule, calls a bridge method with maps built by Arguments, and
 * reads the answer from a RecordingPromise. Tests that need the network first call backend, which
 * starts a local BackendServer, points the debug host at it and rebuilds the PhoenixAtom
 * singleton. They then call await to pump the main looper until the promise settles, and stop the
 * server before checking the recorded request lines. Singletons such as PhoenixAtom, the user mode
 * and JsHandlerFactory's published list are shared by every call within a test.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.dianping.titans.js.JsHandlerFactory;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.model.abtest.PhxAbTestStrategy;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.react.bridge.WritableArray;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AtomNativeModulesTest {
    /**
     * Each test instance gets its own context, and every module in that test is fetched from it.
     */
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    /** Records what a native method answers. */
    static class RecordingPromise implements Promise {
        /**
         * Only the latest resolve or reject is kept. A test checks both fields to tell an answer
         * from a failure, and a null in both means the promise has not settled.
         */
        Object resolved;
        Throwable rejected;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        @Override
        public void reject(String code, String message) {
            // The code is dropped and the message is wrapped in an Exception, so tests read it
            // back with getMessage, as in the missing fileUrl case.
            rejected = new Exception(message);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            rejected = throwable;
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            // When both a message and a throwable are given, only the throwable is kept.
            rejected = throwable;
        }

        @Override
        public void reject(Throwable throwable) {
            rejected = throwable;
        }
    }

    @Test
    public void publishTransferHandsTheJsMessageToTheWebPages() throws Exception {
        KnbPublishTransferModule module = context.getNativeModule(KnbPublishTransferModule.class);
        WritableMap data = Arguments.createMap();
        data.putInt("orderId", 42);
        WritableMap message = Arguments.createMap();
        message.putString("action", "com.zhenguo.order.change.action");
        message.putMap("data", data);

        // publish forwards the map to JsHandlerFactory, and the nested data map must arrive as a
        // JSON object.
        module.publish(message);

        List<JSONObject> published = JsHandlerFactory.getPublished();
        JSONObject last = published.get(published.size() - 1);
        assertEquals("com.zhenguo.order.change.action", last.getString("action"));
        // The 42 stored with putInt is read back as an int from the nested object.
        assertEquals(42, last.getJSONObject("data").getInt("orderId"));
    }

    @Test
    public void renderTimeComesFromThePagesEngineInstanceAndFailsWithoutOne() {
        PHXRNFsRenderTimeModule module = context.getNativeModule(PHXRNFsRenderTimeModule.class);
        RecordingPromise none = new RecordingPromise();
        module.getFsRenderTime(none);
        // With no MRNInstance on the context yet, getFsRenderTime rejects and does not resolve.
        assertTrue(none.rejected != null && none.resolved == null);

        // An MRNInstance on the same context supplies the timing values: fsRenderTime is 812.5 and
        // interactionTime is -3 on its render-time record.
        MRNInstance instance = new MRNInstance(context);
        instance.getPerformanceMonitor().getRenderTimeRecord().timing.fsRenderTime = 812.5;
        instance.getPerformanceMonitor().getRenderTimeRecord().timing.interactionTime = -3f;
        RecordingPromise fs = new RecordingPromise();
        RecordingPromise interaction = new RecordingPromise();
        module.getFsRenderTime(fs);
        module.getInteractionTime(interaction);

        assertEquals(812.5, ((WritableMap) fs.resolved).getDouble("fsRenderTime"), 0);
        // The negative interaction time passes through unchanged, as the double -3.0.
        assertEquals(-3.0, ((WritableMap) interaction.resolved).getDouble("interactionTime"), 0);
    }

    /** Preloading asks the backend for the strategies; lookups answer the group a fetched strategy gives a test, "A" for others. */
    @Test
    public void abTestModulePreloadsTheStrategiesAndAnswersTheirGroups() throws Exception {
        BackendServer backend = backend();
        PHXRNABTestManagerModule module = context.getNativeModule(PHXRNABTestManagerModule.class);
        RecordingPromise preloaded = new RecordingPromise();
        // An empty options map is passed, and the preload must post to the strategy list endpoint.
        module.preloadABTests(Arguments.createMap(), preloaded);
        await(preloaded);
        // The server is stopped as soon as the promise settles, so the lookups below are answered
        // from the memory cache alone.
        backend.stop();
        // A successful preload resolves to the integer 0.
        assertEquals(0, preloaded.resolved);
        assertTrue(backend.requests().contains("POST /abtest/api/v2/query/getExpParamList"));

        PhxAbTestStrategy listStyle = new PhxAbTestStrategy();
        listStyle.testKey = "phx_list_style";
        listStyle.paramKey = "B";
        // The cache entry under getCacheKey(0L) gives phx_list_style the group B; phx_other has no
        // strategy.
        PhxAbTestRepository.getMemoryCache().put(PhxAbTestRepository.getCacheKey(0L), new java.util.ArrayList<>(java.util.Collections.singletonList(listStyle)));
        WritableMap one = Arguments.createMap();
        one.putString("key", "phx_list_style");
        WritableMap two = Arguments.createMap();
        // getABStrategys takes its test names from a keys array and answers a map keyed by those
        // names.
        two.putArray("keys", Arguments.fromList(java.util.Arrays.asList("phx_list_style", "phx_other")));
        RecordingPromise group = new RecordingPromise();
        RecordingPromise groups = new RecordingPromise();
        module.getABStrategy(one, group);
        module.getABStrategys(two, groups);

        assertEquals("B", group.resolved);
        assertEquals("B", ((WritableMap) groups.resolved).getString("phx_list_style"));
        // A test with no cached strategy falls back to group A.
        assertEquals("A", ((WritableMap) groups.resolved).getString("phx_other"));
    }

    @Test
    public void envModuleAnswersTheStoredEnvironmentAndTheApiHost() {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        // The stored value 3 is answered as env, and apiHost is taken straight from DebugUtils.
        PhxStorageUtils.putInt(context, EnvManagerModule.SP_KEY_CUR_ENV, 3);
        RecordingPromise promise = new RecordingPromise();
        context.getNativeModule(EnvManagerModule.class).getEnv(promise);
        WritableMap env = (WritableMap) promise.resolved;
        assertEquals(3, env.getInt("env"));
        assertEquals(DebugUtils.apiHost, env.getString("apiHost"));
    }

    @Test
    public void fileModuleQueuesTheDownloadAndRejectsAMissingUrl() {
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // Installing a package with the downloads provider's name makes that provider count as
        // present in the shadow package manager.
        shadowOf(context.getPackageManager()).installPackage(downloads);
        PHXRNFileManagerModule module = context.getNativeModule(PHXRNFileManagerModule.class);
        WritableMap file = Arguments.createMap();
        file.putString("fileName", "guide.pdf");
        RecordingPromise missing = new RecordingPromise();
        module.downloadFile(file, missing);
        // A file map without fileUrl rejects with the message fileUrl Empty.
        assertEquals("fileUrl Empty", missing.rejected.getMessage());

        file.putString("fileUrl", "https://files.example/guide.pdf");
        RecordingPromise queued = new RecordingPromise();
        module.downloadFile(file, queued);
        // The download id comes back as a string. It is parsed into the long that DownloadManager
        // assigned, and the shadow request under that id must hold the queued URL.
        long id = Long.parseLong(((WritableMap) queued.resolved).getString("downloadId"));
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("https://files.example/guide.pdf", shadowOf(shadowOf(downloadManager).getRequest(id)).getUri().toString());
    }

    @Test
    public void modeModuleTellsJsWhetherTheAppRunsForAHostOrAGuest() {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        RNModeManager module = context.getNativeModule(RNModeManager.class);
        // User mode 2 is answered as userType host, and mode 1 as guest.
        UserDataRepository.setUserMode(2);
        RecordingPromise host = new RecordingPromise();
        module.getMode(host);
        UserDataRepository.setUserMode(1);
        RecordingPromise guest = new RecordingPromise();
        module.getMode(guest);
        assertEquals("host", ((WritableMap) host.resolved).getString("userType"));
        assertEquals("guest", ((WritableMap) guest.resolved).getString("userType"));
    }

    @Test
    public void regionModuleMakesTheCityThatJsSelectsTheAppsSelectedCity() {
        PhoenixAtom atom = PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        WritableMap city = Arguments.createMap();
        city.putInt("cityId", 42);
        city.putString("cityName", "City 42");
        // frontCityId 7 is sent too, but only cityId 42 and cityName are checked on the city
        // manager.
        city.putInt("frontCityId", 7);
        context.getNativeModule(PHXRNRegionManagerModule.class).setSelectedCity(city);
        // The int cityId from the map arrives as the long 42.
        assertEquals(42L, atom.getCityManager().getCityId());
        assertEquals("City 42", atom.getCityManager().getCityName());
    }

    /** Starts the backend stand-in and points the app at it as its developer settings do; a new atom builds its Retrofit on that host. */
    static BackendServer backend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        // Turns on the debug host switch and stores the server URL as the host, the two settings
        // DebugUtils.init reads here.
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        DebugUtils.init(app);
        // Clearing the singleton makes getInstance build a new atom on the host just set. Without
        // this, an atom from an earlier test would keep its old host.
        PhoenixAtom.instance = null;
        PhoenixAtom.getInstance(app);
        return backend;
    }

    /** Runs the main looper until the promise is settled (requests answer on background threads). */
    static void await(RecordingPromise promise) throws InterruptedException {
        // Polls at most 500 times at 50 ms each, about 25 seconds. If the promise never settles,
        // the loop returns anyway and the test's assertions fail instead of hanging.
        for (int i = 0; i < 500 && promise.resolved == null && promise.rejected == null; i++) {
            // The real sleep gives background request threads time to run, and idleFor advances
            // the looper clock by the same 50 ms to run the callbacks they posted.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void userModuleAnswersTheSignedInUsersIdsFromTheBackend() throws Exception {
        BackendServer backend = backend();
        User user = new User();
        user.id = 7;
        user.token = "token-of-a-guest";
        // User 7 is logged in with a token, and mode 1 selects the guest profile.
        UserCenter.getInstance(context).loginSuccess(user);
        UserDataRepository.setUserMode(1);
        // The guest user cache entry is evicted so the module has to ask the backend instead of
        // answering from an earlier entry.
        com.meituan.android.phoenix.atom.repository.CacheFacade.evict(UserDataRepository.getCacheKey(1));
        RecordingPromise promise = new RecordingPromise();

        context.getNativeModule(PHXRNUserManagerModule.class).getUserInfo(promise);
        await(promise);
        // The server is stopped and the user logged out before any assertion, so a failing check
        // still leaves neither behind.
        backend.stop();
        UserCenter.getInstance(context).positiveLogout();

        WritableMap ids = (WritableMap) promise.resolved;
        assertTrue(backend.requests().contains("GET /user/api/v1/guest/self"));
        // The ids come back as doubles: 100001 and 300001 are the values the backend answers for
        // the guest self request.
        assertEquals(100001.0, ids.getDouble("userId"), 0);
        assertEquals(300001.0, ids.getDouble("dxUid"), 0);
    }

    @Test
    public void userModuleRejectsWhenNoUserIsSignedIn() throws Exception {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        RecordingPromise promise = new RecordingPromise();
        context.getNativeModule(PHXRNUserManagerModule.class).getUserInfo(promise);
        await(promise);
        // With no signed-in user the promise rejects, and await returns as soon as it does.
        assertTrue(promise.rejected != null);
    }

    @Test
    public void dataModuleAnswersTheListingLabelsAndConstantsFromTheBackend() throws Exception {
        BackendServer backend = backend();
        // Both caches are cleared first so each call goes to the backend; call() runs what each
        // clear method returns.
        new com.meituan.android.phoenix.atom.repository.MetaDataRepository().clearMetaDataCache().call();
        com.meituan.android.phoenix.atom.repository.TypeDataRepository.clearTypeDataCache().call();
        PHXRNDataManagerModule module = context.getNativeModule(PHXRNDataManagerModule.class);
        RecordingPromise labels = new RecordingPromise();
        RecordingPromise constants = new RecordingPromise();

        module.getCProdMetaData(labels);
        module.getGuestConstData(constants);
        await(labels);
        // Both requests are already running; awaiting labels and then constants ends once both
        // have settled.
        await(constants);
        backend.stop();

        // The labels answer is an empty array, and both endpoints must appear among the recorded
        // requests.
        assertEquals(0, ((WritableArray) labels.resolved).size());
        assertTrue(constants.resolved instanceof WritableMap);
        assertTrue(backend.requests().containsAll(java.util.Arrays.asList("GET /cprod/api/v1/meta/all", "GET /cprod/api/v1/meta/consts/all")));
    }

    /**
     * NATIVE graphics mode makes Bitmap encoding and decoding real, so the PNG written below truly
     * measures 30 by 12 pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downImageModuleAnswersTheImagesPixelSizeAndRejectsAMissingImage() throws Exception {
        java.io.File file = new java.io.File(context.getCacheDir(), "cover.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // The bitmap is written as a PNG into the cache directory, and its path serves as the
            // image url.
            Bitmap.createBitmap(30, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PHXRNDownImageManagerModule module = context.getNativeModule(PHXRNDownImageManagerModule.class);
        WritableMap image = Arguments.createMap();
        image.putString("url", file.getPath());
        // A size of 1 is passed with the image, yet the answered width and height must still match
        // the file's 30 by 12 pixels.
        image.putInt("size", 1);
        WritableMap gone = Arguments.createMap();
        // Appending .gone names a file that does not exist, for the rejection case.
        gone.putString("url", file.getPath() + ".gone");
        RecordingPromise found = new RecordingPromise();
        RecordingPromise missing = new RecordingPromise();

        module.downloadImage(image, found);
        module.downloadImage(gone, missing);
        await(found);
        await(missing);

        WritableMap size = (WritableMap) found.resolved;
        // The answer echoes the requested path as url beside the measured width and height.
        assertEquals(file.getPath(), size.getString("url"));
        assertEquals(30, size.getInt("width"));
        assertEquals(12, size.getInt("height"));
        // The missing image must only reject, never resolve.
        assertTrue(missing.rejected != null && missing.resolved == null);
    }
}
