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
    private final Context app = RuntimeEnvironment.getApplication();

    static class RecordingPromise implements Promise {
        Object resolved;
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

    private <T extends NativeModule> T debugModule(ReactApplicationContext context, Class<T> type) {
        for (NativeModule module : new DebugConfigProvider().getReactPackages().get(0).createNativeModules(context)) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError(type + " not in the debug package");
    }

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
        bind(toast, page, "{\"showType\":3,\"data\":{\"message\":\"已保存\",\"duration\":3000,\"gravity\":\"TOP\"}}", replies);
        toast.exec();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
        bind(toast, page, "{\"data\":{}}", replies);
        toast.exec();
        assertTrue(replies.get(0).contains("success"));
        assertTrue(replies.get(1).contains("showType should not empty"));

        BaseJsHandler close = ServiceLoader.loadInstances(BaseJsHandler.class, "MRN.closePage").get(0);
        bind(close, page, "{}", replies);
        close.exec();
        assertTrue(page.isFinishing());
    }

    @Test
    public void switchManagerSetsTheSwitchFromItsProps() {
        ReactApplicationContext context = new ReactApplicationContext(app);
        SwitchViewManager manager = new SwitchViewManager();
        SwitchView view = manager.createView(new ThemedReactContext(context, app));
        manager.setValue(view, true);
        manager.setDisabled(view, true);
        manager.setOnTintColor(view, 0xFF00AA00);
        assertTrue(view.isChecked());
        assertFalse(view.isEnabled());
        assertEquals(0xFF00AA00, view.getTrackTintList().getColorForState(new int[]{android.R.attr.state_checked}, 0));
    }

    @Test
    public void pageRouterOpensTheLinkAndClosesTheScreen() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(page);
        MRNPageRouter router = context.getNativeModule(MRNPageRouter.class);
        router.startActivity("iaphx://router.example/guest/main", "{\"tabIndex\":\"4\"}");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("iaphx://router.example/guest/main?tabIndex=4", opened.getDataString());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        router.close();
        assertTrue(page.isFinishing());
    }

    @Test
    public void debugPackageModulesDownloadRecordCallsAndNameTheUpdateServer() throws Exception {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ReactApplicationContext context = new ReactApplicationContext(app);
        BackendServer backend = BackendServer.start();
        try {
            File target = new File(app.getCacheDir(), "mrn/holidays.json");
            RecordingPromise download = new RecordingPromise();
            debugModule(context, NetworkModule.class).downloadFile(backend.url() + "/cprod/api/v1/product/holidays/2024", target.getPath(), download);
            assertEquals(true, download.resolved);
            assertTrue(new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).contains("holidayInfos"));
        } finally {
            backend.stop();
        }
        RecordingPromise empty = new RecordingPromise();
        debugModule(context, NetworkModule.class).downloadFile("", "", empty);
        assertEquals("empty argument", empty.rejected);

        WritableArray calls = Arguments.createArray();
        calls.pushString("render");
        debugModule(context, MRNDebuggerBridgeModule.class).logJSFunctionCallInfos(calls);
        assertTrue(DebugCallRecorder.jsFunctionCallInfos.contains(calls));

        RecordingPromise host = new RecordingPromise();
        debugModule(context, MRNUpdaterModule.class).getCheckUpdateHost(host);
        assertEquals("https://updates.example/", host.resolved);
    }

    @Test
    public void jniErrorScreenSaysWhenTheLogHoldsNoCrash() {
        MRNJNIErrorActivity page = Robolectric.buildActivity(MRNJNIErrorActivity.class).setup().get();
        TextView text = page.findViewById(com.meituan.android.mrn.R.id.mrn_jni_error);
        assertEquals("异常捕获中...", text.getText().toString());
        long end = System.currentTimeMillis() + 5000;
        while (text.getText().toString().startsWith("异常") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(text.getText().toString().startsWith("主人") || text.getText().toString().contains("ReactNativeJNI"));
    }

    @Test
    public void updateConfigScreenAsksTheUpdateServerItsSettingNames() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            MRNDevUpdateConfigActivity page = Robolectric.buildActivity(MRNDevUpdateConfigActivity.class).setup().get();
            TextView address = page.findViewById(com.meituan.android.mrn.R.id.tv_remote_address);
            assertEquals("https://updates.example/", address.getText().toString());
            address.setText(backend.url() + "/");
            page.findViewById(com.meituan.android.mrn.R.id.mrn_dev_force_btn).performClick();
            View search = page.findViewById(com.meituan.android.mrn.R.id.search_bundle_edit);
            long end = System.currentTimeMillis() + 5000;
            while (search.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertEquals(View.VISIBLE, search.getVisibility());
            assertTrue(backend.requests().contains("POST /api/checkUpdate"));
        } finally {
            backend.stop();
        }
    }
}
