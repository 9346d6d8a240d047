/*
 * Tests two debug-config bridges. One is the pillow.config web handler, looked up through
 * ServiceLoader. The other is QRCodeBridge, a native module inside a Phoenix React screen. The web
 * handler turns a Horn key on in the cached config, or answers with an error message, replying
 * through the host callback. The React bridge locks the requested version of an installed MRN
 * bundle, unlocks the previously locked one, and answers through a callback that the test polls
 * while running the main looper.
 */
package com.meituan.hotel.android.debug.library.qrcodebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleStore;
import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QRConfigBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates a directory named name_version holding an empty index.js under the store's bundle
     * directory, then registers it, so the store lists it as an installed bundle.
     */
    private static MRNBundle install(String name, String version) throws Exception {
        File dir = new File(MRNBundleStore.getInstance().getBundleDir(), name + "_" + version);
        dir.mkdirs();
        new FileOutputStream(new File(dir, "index.js")).close();
        MRNBundle bundle = MRNBundle.fromDir(dir);
        MRNBundleStore.getInstance().addBundle(bundle);
        return bundle;
    }

    /**
     * Runs a handler the way a page calling pillow.config with callback id cb would. The host
     * gives the page as both activity and context and appends each reply string to replies, so
     * reply indexes follow call order.
     */
    private static void exec(BaseJsHandler handler, final Activity page, String args, final List<String> replies) {
        handler.setJsBean(new JsBean("pillow.config", args, "cb"));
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
        handler.exec();
    }

    @Test
    public void webPillowConfigSetsAHornSwitch() throws Exception {
        // Seeds the cached phx_switches config with newHome set to false, so the handler's change
        // to true is visible afterwards.
        File cached = new File(app.getCacheDir(), "horn/final_horn_config_phx_switches");
        cached.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cached))) {
            out.writeInt(1);
            out.writeObject("customer");
            out.writeObject("{\"newHome\":false}");
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> replies = new ArrayList<>();
        // The handler is found by its key through ServiceLoader, and the first instance registered
        // under pillow.config is used.
        BaseJsHandler handler = ServiceLoader.loadInstances(BaseJsHandler.class, "pillow.config").get(0);
        assertTrue(handler instanceof QRConfigJsHandler);
        // Strategy 1 for key newHome in config phx_switches sets that switch to true in the cache
        // and replies with success:newHome.
        exec(handler, page, "{\"type\":\"horn\",\"info\":{\"config\":\"phx_switches\",\"key\":\"newHome\",\"strategy\":\"1\"}}", replies);
        assertEquals("success:newHome", new JSONObject(replies.get(0)).getString("successMsg"));
        assertTrue(Horn.accessCache("phx_switches").contains("\"newHome\":true"));

        // A horn request without info fails with the parameter error, and an unknown type such as
        // theme gets a different error message.
        exec(handler, page, "{\"type\":\"horn\"}", replies);
        assertEquals("error:参数错误", new JSONObject(replies.get(1)).getString("errorMsg"));
        exec(handler, page, "{\"type\":\"theme\",\"info\":{}}", replies);
        assertEquals("未注册的key", new JSONObject(replies.get(2)).getString("errorMsg"));
    }

    @Test
    public void reactScreensQrBridgeLocksTheAskedBundleVersion() throws Exception {
        // Version 1.0.0 starts locked so the test can see the lock move to 1.0.1.
        MRNBundle old = install("rn_phx_home", "1.0.0");
        MRNBundle asked = install("rn_phx_home", "1.0.1");
        old.locked = true;
        try {
            // Phoenix and its activity stack are initialized before the routed screen is built.
            PhoenixAtom.getInstance(app);
            ActivityStack.init(app);
            // The router turns the zhenguo collect route into an intent for PhxMRNActivity, whose
            // React instance carries QRCodeBridge.
            Intent link = MrnRouter.buildIntent(app, "zhenguo", "collect", "zhenguo-collect", new HashMap<String, String>());
            PhxMRNActivity activity = Robolectric.buildActivity(PhxMRNActivity.class, link).setup().get();
            ShadowLooper.idleMainLooper();
            ReactContext context = activity.mrnInstance.getReactContext();
            assertTrue(context.getCatalystInstance().hasNativeModule(QRCodeBridge.class));
            QRCodeBridge bridge = context.getNativeModule(QRCodeBridge.class);

            WritableMap params = Arguments.createMap();
            params.putString("isStage", "0");
            params.putString("bundleName", "rn_phx_home");
            params.putString("bundleVersion", "1.0.1");
            // Replies go into a thread-safe list that the polling loop below reads.
            final List<List<Object>> answers = new CopyOnWriteArrayList<>();
            bridge.config("mrnbundle", params, new Callback() {
                public void invoke(Object... args) {
                    answers.add(Arrays.asList(args));
                }
            });
            // Polls for up to five seconds of wall-clock time, idling the main looper in 50 ms
            // steps so the bridge's posted work can run and answer.
            long end = System.currentTimeMillis() + 5000;
            while (answers.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            // The first argument is empty and the second reports the locked bundle name and
            // version.
            assertEquals(Arrays.<Object>asList("", "锁包成功[rn_phx_home]:1.0.1"), answers.get(0));
            assertTrue(asked.locked);
            assertFalse(old.locked);
        } finally {
            // Removes every installed bundle even when an assertion fails, so later tests start
            // with an empty store.
            MRNBundleStore.getInstance().clearAllBundles();
        }
    }
}
