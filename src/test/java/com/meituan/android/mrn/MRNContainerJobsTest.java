/*
 * Covers the React Native container's jobs, one test each: the toast and close-page web bridge
 * handlers; the switch, Titans web view and list view managers; the page router module; the debug
 * package's native modules; the JNI error, update config and bundle list debug screens; and the
 * nested scroll API. Three helpers keep the plumbing out of the tests: RecordingPromise captures a
 * module's promise outcome, debugModule picks a module out of the debug package, and bind attaches
 * a bean and a page host to a web handler. Tests that use the network start a BackendServer and
 * stop it in finally, and tests that wait on background work step the main looper for up to five
 * seconds.
 */
package com.meituan.android.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.component.switchview.SwitchView;
import com.meituan.android.mrn.component.switchview.SwitchViewManager;
import com.meituan.android.mrn.debug.DebugConfigProvider;
import com.meituan.android.mrn.debug.MRNDevBundleListActivity;
import com.meituan.android.mrn.debug.MRNDevUpdateConfigActivity;
import com.meituan.android.mrn.debug.MRNJNIErrorActivity;
import com.meituan.android.mrn.debug.module.MRNUpdaterModule;
import com.meituan.android.mrn.debug.module.NetworkModule;
import com.meituan.android.mrn.debug.websocket.MRNDebuggerBridgeModule;
import com.meituan.android.mrn.debug.websocket.model.DebugCallRecorder;
import com.meituan.android.mrn.module.MRNPageRouter;
import com.meituan.android.mrn.module.jshandler.MRNToastJsHandler;
import com.meituan.phoenix.MainActivity;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MRNContainerJobsTest {
    /**
     * The Robolectric application, taken fresh for each test instance.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Keeps the last outcome only. The reject overloads that take a message record that message,
     * and those given only a throwable record its string form.
     */
    static class RecordingPromise implements Promise {
        Object resolved;
        /**
         * Null until a reject call; resolve leaves it untouched.
         */
        String rejected;

        public void resolve(Object value) {
            resolved = value;
        }

        public void reject(String code, String message) {
            rejected = message;
        }

        public void reject(String code, Throwable throwable) {
            rejected = String.valueOf(throwable);
        }

        public void reject(String code, String message, Throwable throwable) {
            rejected = message;
        }

        public void reject(Throwable throwable) {
            rejected = String.valueOf(throwable);
        }
    }

    /**
     * Builds the modules of the debug config's first React package and returns the first one that
     * is an instance of type; each call builds new modules.
     */
    private <T extends NativeModule> T debugModule(ReactApplicationContext context, Class<T> type) {
        for (NativeModule module : new DebugConfigProvider().getReactPackages().get(0).createNativeModules(context)) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        // Reached when the package has no module of that type.
        throw new AssertionError(type + " not in the debug package");
    }

    /**
     * Rebinding the same handler replaces its bean and host, which is how the toast test reuses
     * one handler for two calls; replies go into the caller's list in order.
     */
    private static void bind(BaseJsHandler handler, final Activity page, String args, final List<String> replies) {
        handler.setJsBean(new JsBean("call", args, "cb"));
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return page;
            }

            public Context getContext() {
                return page;
            }

            public void startActivity(Intent intent) {
                page.startActivity(intent);
            }

            public void jsResponseCallback(String callbackId, String result) {
                replies.add(result);
            }
        });
    }

    @Test
    public void webBridgeShowsAToastWhereAskedAndClosesThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> replies = new ArrayList<>();
        MRNToastJsHandler toast = new MRNToastJsHandler();
        // showType 3, a duration of 3000 ms and gravity TOP are expected to give a long toast at
        // the top centre.
        bind(toast, page, "{\"showType\":3,\"data\":{\"message\":\"已保存\",\"duration\":3000,\"gravity\":\"TOP\"}}", replies);
        toast.exec();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // A toast offers only short and long lengths, and 3000 ms is expected to map to
        // LENGTH_LONG.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
        // Arguments without showType make this second call fail.
        bind(toast, page, "{\"data\":{}}", replies);
        toast.exec();
        assertTrue(replies.get(0).contains("success"));
        // replies holds the first call's success, then the failure that names the missing
        // showType.
        assertTrue(replies.get(1).contains("showType should not empty"));

        // The close handler is found through the service loader by its bridge key MRN.closePage.
        BaseJsHandler close = ServiceLoader.loadInstances(BaseJsHandler.class, "MRN.closePage").get(0);
        bind(close, page, "{}", replies);
        close.exec();
        assertTrue(page.isFinishing());
    }

    @Test
    public void switchManagerSetsTheSwitchFromItsProps() {
        ReactApplicationContext context = new ReactApplicationContext(app);
        SwitchViewManager manager = new SwitchViewManager();
        // createView takes a themed context that wraps the React application context.
        SwitchView view = manager.createView(new ThemedReactContext(context, app));
        manager.setValue(view, true);
        manager.setDisabled(view, true);
        // The on tint is expected to become the track color for the checked state.
        manager.setOnTintColor(view, 0xFF00AA00);
        assertTrue(view.isChecked());
        assertFalse(view.isEnabled());
        // getColorForState returns the fallback 0 when no state matches, so a missing tint fails
        // this comparison.
        assertEquals(0xFF00AA00, view.getTrackTintList().getColorForState(new int[]{android.R.attr.state_checked}, 0));
    }

    @Test
    public void pageRouterOpensTheLinkAndClosesTheScreen() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        // onHostResume makes page the current activity, which the router then starts the link from
        // and finishes.
        context.onHostResume(page);
        MRNPageRouter router = context.getNativeModule(MRNPageRouter.class);
        // The JSON params are expected to be added to the link as query parameters, tabIndex=4
        // here.
        router.startActivity("iaphx://router.example/guest/main", "{\"tabIndex\":\"4\"}");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("iaphx://router.example/guest/main?tabIndex=4", opened.getDataString());
        // The built link is expected to resolve through the manifest to MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        router.close();
        assertTrue(page.isFinishing());
    }

    @Test
    public void debugPackageModulesDownloadRecordCallsAndNameTheUpdateServer() throws Exception {
        // The app is flagged debuggable on its shared application info before the context is built
        // and the debug modules are used.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ReactApplicationContext context = new ReactApplicationContext(app);
        BackendServer backend = BackendServer.start();
        try {
            File target = new File(app.getCacheDir(), "mrn/holidays.json");
            RecordingPromise download = new RecordingPromise();
            // Downloads a path from the local backend into the cache file; the promise is expected
            // to resolve true.
            debugModule(context, NetworkModule.class).downloadFile(backend.url() + "/cprod/api/v1/product/holidays/2024", target.getPath(), download);
            assertEquals(true, download.resolved);
            assertTrue(new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).contains("holidayInfos"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            backend.stop();
        }
        RecordingPromise empty = new RecordingPromise();
        // An empty url and path are expected to be rejected with the message empty argument.
        debugModule(context, NetworkModule.class).downloadFile("", "", empty);
        assertEquals("empty argument", empty.rejected);

        WritableArray calls = Arguments.createArray();
        calls.pushString("render");
        debugModule(context, MRNDebuggerBridgeModule.class).logJSFunctionCallInfos(calls);
        // The recorder's static list is expected to hold the logged calls.
        assertTrue(DebugCallRecorder.jsFunctionCallInfos.contains(calls));

        RecordingPromise host = new RecordingPromise();
        debugModule(context, MRNUpdaterModule.class).getCheckUpdateHost(host);
        // The update host is expected to be the configured updates address.
        assertEquals("https://updates.example/", host.resolved);
    }

    @Test
    public void jniErrorScreenSaysWhenTheLogHoldsNoCrash() {
        MRNJNIErrorActivity page = Robolectric.buildActivity(MRNJNIErrorActivity.class).setup().get();
        TextView text = page.findViewById(com.meituan.android.mrn.R.id.mrn_jni_error);
        // The screen starts with its capturing text before any log has been read.
        assertEquals("异常捕获中...", text.getText().toString());
        // Steps the main looper 200 ms at a time, for up to five seconds, until the text no longer
        // starts with the capturing prefix.
        long end = System.currentTimeMillis() + 5000;
        while (text.getText().toString().startsWith("异常") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Either outcome passes: the no-crash text starting with 主人, or a log that names
        // ReactNativeJNI.
        assertTrue(text.getText().toString().startsWith("主人") || text.getText().toString().contains("ReactNativeJNI"));
    }

    @Test
    public void updateConfigScreenAsksTheUpdateServerItsSettingNames() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            MRNDevUpdateConfigActivity page = Robolectric.buildActivity(MRNDevUpdateConfigActivity.class).setup().get();
            TextView address = page.findViewById(com.meituan.android.mrn.R.id.tv_remote_address);
            assertEquals("https://updates.example/", address.getText().toString());
            // The remote address field is pointed at the local backend before the force button is
            // pressed.
            address.setText(backend.url() + "/");
            page.findViewById(com.meituan.android.mrn.R.id.mrn_dev_force_btn).performClick();
            View search = page.findViewById(com.meituan.android.mrn.R.id.search_bundle_edit);
            long end = System.currentTimeMillis() + 5000;
            // Waits up to five seconds, 100 ms per looper step, for the search box to become
            // visible.
            while (search.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertEquals(View.VISIBLE, search.getVisibility());
            // The backend records each request as its method and path.
            assertTrue(backend.requests().contains("POST /api/checkUpdate"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void bundleListInstallsAPickedBundleArchiveAndDeletesIt() throws Exception {
        // The archive name follows the bundle name, underscore, version pattern that the list is
        // expected to split into rn_gc_poi and 1.2.0.
        File zip = new File(app.getCacheDir(), "rn_gc_poi_1.2.0.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            // One entry inside a folder named like the archive, so the install is expected at
            // mrn/assets/rn_gc_poi_1.2.0/index.js.
            out.putNextEntry(new java.util.zip.ZipEntry("rn_gc_poi_1.2.0/index.js"));
            out.write("run()".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        org.robolectric.android.controller.ActivityController<MRNDevBundleListActivity> controller =
                Robolectric.buildActivity(MRNDevBundleListActivity.class).setup();
        MRNDevBundleListActivity page = controller.get();
        android.widget.ListView list = page.findViewById(com.meituan.android.mrn.R.id.mrn_bundle_list);
        assertEquals(0, list.getAdapter().getCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(com.meituan.android.mrn.R.id.mrn_bundle_add_btn).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // Hands the zip back as the picker's result, which is expected to install it and add one
        // row.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(zip)));
        assertEquals(1, list.getAdapter().getCount());
        File installed = new File(app.getFilesDir(), "mrn/assets/rn_gc_poi_1.2.0/index.js");
        assertTrue(installed.exists());
        com.meituan.android.mrn.engine.MRNBundle bundle = (com.meituan.android.mrn.engine.MRNBundle) list.getAdapter().getItem(0);
        assertEquals("rn_gc_poi", bundle.name);
        assertEquals("1.2.0", bundle.version);
        MRNDevBundleListActivity.toggleLock(page, bundle);
        assertTrue(bundle.locked);
        // toggleLock runs twice, so the bundle is unlocked again before its files are deleted.
        MRNDevBundleListActivity.toggleLock(page, bundle);
        MRNDevBundleListActivity.deleteBundleFiles(page, bundle);
        assertFalse(installed.exists());
    }

    @Test
    public void nestedScrollApiBindsTwoScrollViewsOfThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        com.facebook.react.views.scroll.ReactScrollView outer = new com.facebook.react.views.scroll.ReactScrollView(page);
        com.facebook.react.views.scroll.ReactScrollView inner = new com.facebook.react.views.scroll.ReactScrollView(page);
        // The ids double as the view tags the API is given, 11 and 12.
        outer.setId(11);
        inner.setId(12);
        android.widget.LinearLayout root = new android.widget.LinearLayout(page);
        root.addView(outer);
        root.addView(inner);
        page.setContentView(root);
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(page);
        com.meituan.android.mrn.msi.api.nestedscroll.NestedScrollApi api = new com.meituan.android.mrn.msi.api.nestedscroll.NestedScrollApi();
        // The context is set directly on the field; with the page resumed, both views are in its
        // layout.
        api.reactContext = context;
        final List<Object> results = new ArrayList<>();
        com.meituan.msi.bean.MsiCallback callback = new com.meituan.msi.bean.MsiCallback() {
            public void onSuccess(Object result) {
                results.add(result);
            }

            public void onError(String message, com.meituan.msi.api.MsiError error) {
                results.add(error.code);
            }
        };
        com.meituan.android.mrn.msi.api.nestedscroll.bean.BindNestedScrollParams params = new com.meituan.android.mrn.msi.api.nestedscroll.bean.BindNestedScrollParams();
        params.mainScrollViewTag = "11";
        params.subScrollViewTag = "12";
        api.bindNestedScrollViews(params, callback);
        ShadowLooper.idleMainLooper();
        // The token joins the main and sub tags with an underscore, so 11 and 12 give 11_12; the
        // looper is drained first so the result has arrived.
        assertEquals("11_12", ((com.meituan.android.mrn.msi.api.nestedscroll.bean.NestedScrollTokenBean) results.get(0)).token);
        api.unbindNestedScrollViews(new com.meituan.android.mrn.msi.api.nestedscroll.bean.NestedScrollTokenBean("11_12"), callback);
        ShadowLooper.idleMainLooper();
        // This second unbind of the same token is result index 2, after the bind result and the
        // first unbind, and is expected to fail with 1002 since the pair is already unbound.
        api.unbindNestedScrollViews(new com.meituan.android.mrn.msi.api.nestedscroll.bean.NestedScrollTokenBean("11_12"), callback);
        assertEquals(1002, results.get(2));
        // Rebinding with maxOffset 500 is expected to fail with 1005, as the fourth result.
        params.maxOffset = 500;
        api.bindNestedScrollViews(params, callback);
        ShadowLooper.idleMainLooper();
        assertEquals(1005, results.get(3));
        // A horizontal binding is refused with 1003 alone; no binding follows the refusal.
        com.meituan.android.mrn.msi.api.nestedscroll.bean.BindNestedScrollParams horizontal = new com.meituan.android.mrn.msi.api.nestedscroll.bean.BindNestedScrollParams();
        horizontal.mainScrollViewTag = "11";
        horizontal.subScrollViewTag = "12";
        horizontal.scrollDirection = 1;
        api.bindNestedScrollViews(horizontal, callback);
        ShadowLooper.idleMainLooper();
        // Exactly one result follows index 4, so nothing arrives after the refusal.
        assertEquals(java.util.Collections.singletonList((Object) 1003), results.subList(4, results.size()));
    }

    @Test
    public void titansWebViewManagerLoadsTheSourceWithItsHeaders() {
        ReactApplicationContext context = new ReactApplicationContext(app);
        com.meituan.android.mrn.component.mrnwebview.MRNNewTitansWebViewManager manager = new com.meituan.android.mrn.component.mrnwebview.MRNNewTitansWebViewManager();
        com.meituan.android.mrn.component.mrnwebview.MRNTitansWebViewWrapper view = manager.createView(new ThemedReactContext(context, app));
        WritableMap source = Arguments.createMap();
        source.putString("uri", "https://h5.example/poi?id=7");
        WritableMap headers = Arguments.createMap();
        headers.putString("X-Page", "poi");
        source.putMap("headers", headers);
        manager.setSource(view, source);
        // The web view is expected to load the uri together with the headers from the source map.
        assertEquals("https://h5.example/poi?id=7", shadowOf(view.webView).getLastLoadedUrl());
        assertEquals("poi", shadowOf(view.webView).getLastAdditionalHttpHeaders().get("X-Page"));
    }

    @Test
    public void listViewManagerListsThePageRowsByTypeAndStopsRefreshing() {
        ReactApplicationContext context = new ReactApplicationContext(app);
        ThemedReactContext themed = new ThemedReactContext(context, app);
        com.meituan.android.mrn.component.listview.MRNListViewManager manager = new com.meituan.android.mrn.component.listview.MRNListViewManager();
        com.meituan.android.mrn.component.listview.MRNListView list = manager.createView(themed);
        WritableArray types = Arguments.createArray();
        types.pushInt(0);
        types.pushInt(1);
        // Entry n of the type list gives the view type of row n, so row 1 is type 1.
        manager.setDataViewTypeList(list, types);
        manager.addView(list, new com.meituan.android.mrn.component.listview.MRNListItemView(themed), 0);
        manager.addView(list, new com.meituan.android.mrn.component.listview.MRNListItemView(themed), 1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, list.getAdapter().getItemViewType(1));
        // false turns pull-to-refresh off, which gives mode DISABLED.
        manager.setEnablePullRefresh(list, false);
        assertEquals(com.meituan.android.mrn.component.listview.PullToRefreshBase.Mode.DISABLED, list.getMode());
        manager.removeAllViews(list);
        assertEquals(0, list.getAdapter().getCount());
        try {
            // Children must be MRNListItemView; a plain view is expected to throw a runtime
            // exception that names that class.
            manager.addView(list, new View(app), 0);
            throw new AssertionError("a plain view is no list row");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("MRNListItemView"));
        }
    }

    @Test
    public void listViewManagerTakesClearedPullProps() {
        ReactApplicationContext context = new ReactApplicationContext(app);
        com.meituan.android.mrn.component.listview.MRNListViewManager manager = new com.meituan.android.mrn.component.listview.MRNListViewManager();
        com.meituan.android.mrn.component.listview.MRNListView list = manager.createView(new ThemedReactContext(context, app));
        // A cleared prop arrives as null; it is expected to disable pull and leave the list not
        // refreshing rather than throw.
        manager.setEnablePullRefresh(list, null);
        assertEquals(com.meituan.android.mrn.component.listview.PullToRefreshBase.Mode.DISABLED, list.getMode());
        manager.setRefreshing(list, null);
        assertFalse(list.isRefreshing());
    }
}
