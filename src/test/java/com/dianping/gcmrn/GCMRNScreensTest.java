/*
 * Exercises the server-side-rendering screen under Robolectric. open() launches the screen on a
 * fixed deep link and drains the main looper. Three tests then inspect the launched page: its
 * controller and root-view props, the native module's instance fetch, and the CSR operation
 * module. One test needs no screen: it loads the request interceptors and prefetch parameters
 * through ServiceLoader and drives the sspr channel with a hand-made chain. RecordingPromise
 * collects reject messages in call order, so one promise can check several rejections by index.
 */
package com.dianping.gcmrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dianping.gcmrn.nsr.GCMRNNSRActivity;
import com.dianping.gcmrn.ssr.SsrController;
import com.dianping.gcmrn.ssr.bridge.GCSSRModule;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.prenetwork.interceptors.IPrefetchBusinessParams;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.Promise;
import com.meituan.android.mrn.module.utils.RequestCallback;
import com.meituan.android.mrn.network.IMRNRequestModuleInterceptors;
import com.meituan.android.mrn.network.MRNRequestInterceptor;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GCMRNScreensTest {
    /**
     * The query carries shopId=7, which the first test expects to find again as a string app
     * property on the root view.
     */
    private static final String LINK = "imeituan://www.meituan.com/mrn?mrn_biz=gc&mrn_entry=poi&mrn_component=PoiPage&shopId=7";

    /**
     * Promise that ignores resolutions and keeps only rejection messages, in arrival order. The
     * overloads without a message text record the throwable's message instead.
     */
    static class RecordingPromise implements Promise {
        final List<String> rejections = new ArrayList<>();

        public void resolve(Object value) {
        }

        public void reject(String code, String message) {
            rejections.add(message);
        }

        public void reject(String code, Throwable throwable) {
            rejections.add(throwable.getMessage());
        }

        public void reject(String code, String message, Throwable throwable) {
            rejections.add(message);
        }

        public void reject(Throwable throwable) {
            rejections.add(throwable.getMessage());
        }
    }

    /**
     * Builds the screen with the link as intent data and runs it through setup (create, start,
     * resume). It then idles the main looper so work posted during startup has run before a test
     * reads the page.
     */
    private GCMRNNSRActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GCMRNNSRActivity.class).setData(Uri.parse(LINK));
        GCMRNNSRActivity page = Robolectric.buildActivity(GCMRNNSRActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void screenRunsItsPageUnderAnSsrControllerThatAddsTheRenderOptions() {
        GCMRNNSRActivity page = open();
        SsrController controller = ScreenUtils.findController(page);
        assertNotNull(controller);
        // Besides the link's shopId, the controller is expected to add withSSR as false and
        // extendFields as an empty JSON array.
        Bundle options = page.getReactRootView().getAppProperties();
        assertEquals("7", options.getString("shopId"));
        assertFalse(options.getBoolean("withSSR"));
        assertEquals("[]", options.getString("extendFields"));
    }

    @Test
    public void moduleRejectsAnEngineThatNoInstalledBundleGives() {
        GCMRNNSRActivity page = open();
        GCSSRModule module = page.mrnInstance.getReactContext().getNativeModule(GCSSRModule.class);
        RecordingPromise promise = new RecordingPromise();
        WritableMap empty = Arguments.createMap();
        empty.putString("url", "");
        // The same promise serves both calls so their rejections line up by index. An empty url is
        // refused first with "url is empty". The full link then fails with "fetch instance fail"
        // because no installed bundle gives an engine.
        module.fetchMRNInstance(empty, promise);
        WritableMap request = Arguments.createMap();
        request.putString("url", LINK);
        module.fetchMRNInstance(request, promise);
        assertEquals("url is empty", promise.rejections.get(0));
        assertEquals("fetch instance fail", promise.rejections.get(1));
    }

    @Test
    public void ssprInterceptorAndPrefetchParamsAddTheRenderContext() throws Exception {
        // Takes the first interceptor set registered under the gcmrn key and picks its gc_mrn_sspr
        // channel.
        IMRNRequestModuleInterceptors interceptors = ServiceLoader.loadInstances(IMRNRequestModuleInterceptors.class, "gcmrn").get(0);
        MRNRequestInterceptor interceptor = interceptors.getRequestModuleInterceptorsByChannel().get("gc_mrn_sspr");
        // The bundle list holds one real name and one empty string. The checks below expect only
        // the named bundle in what is passed on, so the empty name is dropped.
        final JSONObject request = new JSONObject("{\"params\":{\"q\":1},\"options\":{\"gcsspr_bundleList\":[\"rn_gc_poi\",\"\"]}}");
        final List<JSONObject> sent = new ArrayList<>();
        // The chain records what the interceptor passes on instead of sending it. A null callback
        // is enough here because this proceed never calls it.
        interceptor.intercept(new MRNRequestInterceptor.Chain() {
            public JSONObject request() {
                return request;
            }

            public void proceed(JSONObject next, RequestCallback complete) {
                sent.add(next);
            }
        }, null);
        // The original params stay (q is still 1). The interceptor adds gcssprBundleList as a JSON
        // string of objects with bundleName, and a device-info string that mentions width.
        JSONObject params = sent.get(0).getJSONObject("params");
        assertEquals(1, params.getInt("q"));
        JSONArray bundles = new JSONArray(params.getString("gcssprBundleList"));
        assertEquals(1, bundles.length());
        assertEquals("rn_gc_poi", bundles.getJSONObject(0).getString("bundleName"));
        assertTrue(params.getString("gcssprDeviceInfo").contains("width"));

        IPrefetchBusinessParams prefetch = ServiceLoader.loadInstances(IPrefetchBusinessParams.class, "PrefetchGCMRNBusinessParams").get(0);
        assertEquals("GCMRN", prefetch.getAppName());
        // The prefetch params answer with a two-element array for gcssprBundleList and with null
        // for any other key.
        assertEquals(2, new JSONArray(prefetch.resolveParam("gcssprBundleList")).length());
        assertEquals(null, prefetch.resolveParam("other"));
    }

    @Test
    public void csrOperationModuleHandsThePageOperationsToTheOperationManager() {
        GCMRNNSRActivity page = open();
        com.dianping.gcmrn.ssr.bridge.MRNCSROperationModule module =
                page.mrnInstance.getReactContext().getNativeModule(com.dianping.gcmrn.ssr.bridge.MRNCSROperationModule.class);
        WritableMap operation = Arguments.createMap();
        operation.putString("method", "UIManager.createView");
        // The view tag 3000012 sits under key 0 of the args map. The built operation is expected
        // to carry 12 in its place.
        operation.putString("args", "{\"0\":3000012,\"1\":\"RCTView\",\"3\":{\"width\":10}}");
        com.facebook.react.bridge.WritableArray operations = Arguments.createArray();
        operations.pushMap(operation);
        WritableMap args = Arguments.createMap();
        args.putArray("csrArr", operations);
        module.setCSROperation(args, new RecordingPromise());
        // Building with an empty list of existing operations returns the one operation the module
        // stored in the CsrOperationManager singleton.
        List<com.dianping.gcmrn.model.MRNOperationEqualItem> built =
                com.dianping.gcmrn.ssr.tools.CsrOperationManager.getInstance().buildSsrOperations(new ArrayList<java.util.Map>());
        assertEquals(1, built.size());
        assertEquals("UIManager.createView", built.get(0).method);
        assertTrue(built.get(0).args.contains("\"0\":12"));
    }
}
