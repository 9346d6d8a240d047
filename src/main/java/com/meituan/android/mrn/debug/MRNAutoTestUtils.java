/*
 * Reports the JS bundles loaded by the current React Native instance to a fixed HTTP endpoint for
 * an automated test run, keyed by a static task id. reportBundleList only runs when the debug flag
 * allows it, a manager is given and taskId is non-empty. It builds one shared OkHttpClient on
 * first use, takes each bundle's name and version from its source URL, and posts them as JSON
 * without waiting for the reply. The nested classes are Gson-mapped request and response shapes
 * for the two endpoints declared on the retrofit interface.
 */
package com.meituan.android.mrn.debug;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.LoadedJSBundle;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.utils.BundleUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public final class MRNAutoTestUtils {
     /**
      * Robust patch hook: when PatchProxy.isSupport accepts a call, accessDispatch runs the
      * patched code instead of the body below.
      */
     public static ChangeQuickRedirect changeQuickRedirect;
 
     /**
      * Gates reporting: while it is null or empty, reportBundleList returns before building or
      * sending anything.
      */
     private static String taskId;
     /**
      * Created on the first report that passes the gate and reused by every later one; the
      * synchronized method keeps two threads from both creating it.
      */
     private static OkHttpClient okHttpClient;

    public MRNAutoTestUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8006ea8150539e37d0b8d83412b921e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8006ea8150539e37d0b8d83412b921e", new Class[0], Void.TYPE);
        }
    }
 
     /**
      * Retrofit endpoint declarations: a GET listing hosts filtered by name, is_parent and org,
      * and a POST sending a JSON body for one bundleName; both return rx Observables.
      */
     interface IMRNDevDownloadBundle {
       @GET("/api/mrn/new/listHost")
       rx.Observable<MRNDevListBundleResponse> listHost(@Query("name") String name, @Query("is_parent") String isParent, @Query("org") String org);
 
       @POST("/appupdate/mrn/bundle")
       rx.Observable<MRNDevAppupdateBundleResponse> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNDevAppupdateBundleRequest body, @Query("bundleName") String bundleName);
     }
 
    @Keep
    private static class MRNDevListBundleResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
 
         public int code;
         public List<BodyItem> body;

        public MRNDevListBundleResponse() {
        }
 
         @Keep
        public static class BodyItem {
            public static ChangeQuickRedirect changeQuickRedirect;
 
             public int id;
             public String name;
 
             @SerializedName("last_publish_time")
             public long lastPublishTime;
 
             @SerializedName("last_publish_user")
             public String lastPublishUser;
             public String org;
 
             @SerializedName("is_parent")
             public int isParent;
         }
     }
 
     /**
      * JSON body of the bundle POST; appVersion and mrnVersion go out as app_version and
      * mrn_version, the rest under their field names.
      */
     @Keep
    private static class MRNDevAppupdateBundleRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
 
        @SerializedName("app_version")
        public int appVersion;
        public String channel;
         public String app;
         public String platform;
 
        @SerializedName("mrn_version")
         public String mrnVersion;

        public MRNDevAppupdateBundleRequest(int appVersion, String channel, String app, String platform, String mrnVersion) {
            this.appVersion = appVersion;
            this.channel = channel;
            this.app = app;
             this.platform = platform;
             this.mrnVersion = mrnVersion;
         }
     }
 
     /**
      * Response of the bundle POST: a code and a body listing bundles, each of which may carry
      * Meta entries with the same five string fields.
      */
     @Keep
   private static class MRNDevAppupdateBundleResponse {
       public static ChangeQuickRedirect changeQuickRedirect;
 
         public int code;
         public Body body;

        public MRNDevAppupdateBundleResponse() {
        }
 
         @Keep
        public static class Body {
            public static ChangeQuickRedirect changeQuickRedirect;
 
             public List<Bundle> bundles;
         }
 
         @Keep
        public static class Bundle {
            public static ChangeQuickRedirect changeQuickRedirect;
 
             public String bundleName;
             public String version;
             public String md5;
             public String url;
 
             public String bundleVersion;

            public List<Meta> meta;
         }
 
         @Keep
        public static class Meta {
            public static ChangeQuickRedirect changeQuickRedirect;
 
             public String bundleName;
             public String version;
             public String md5;
             public String url;
             public String bundleVersion;
         }
     }

    public static synchronized void reportBundleList(ReactInstanceManager reactInstanceManager) {
        // A patched implementation, if present, replaces this whole method, including the gate and
        // the send.
        if (PatchProxy.isSupport(new Object[]{reactInstanceManager}, null, changeQuickRedirect, true, "676506ceec33d9774d53dc673ab53c17", 4611686018427387904L, new Class[]{ReactInstanceManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reactInstanceManager}, null, changeQuickRedirect, true, "676506ceec33d9774d53dc673ab53c17", new Class[]{ReactInstanceManager.class}, Void.TYPE);
            return;
        }
        if (DebugConfig.disableAutoTest || reactInstanceManager == null || TextUtils.isEmpty(taskId))
            return;
        // Configured once here; later calls skip this block and keep these settings.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
            okHttpClient.a(60000L, TimeUnit.MILLISECONDS);
            okHttpClient.b(20000L, TimeUnit.MILLISECONDS);
            okHttpClient.c(0L, TimeUnit.MILLISECONDS);
        }
        // Payload shape: {"task_id": taskId, "bundles": [{"bundleName": ..., "bundleVersion":
        // ...}, ...]}.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("task_id", taskId);
            JSONArray array = new JSONArray();
            // With no current context or a catalyst of another type, the array stays empty but the
            // report is still posted.
            if (reactInstanceManager.getCurrentReactContext() != null && reactInstanceManager.getCurrentReactContext().getCatalystInstance() instanceof CatalystInstanceImpl) {
                List<com.facebook.react.bridge.LoadedJSBundle> bundles = BundleUtils.getLoadedBundles((CatalystInstanceImpl) reactInstanceManager.getCurrentReactContext().getCatalystInstance());
                if (bundles != null && bundles.size() > 0) {
                    for (com.facebook.react.bridge.LoadedJSBundle bundle : bundles) {
                        // the path segment after "mrn/assets/" is "<bundleName>_<bundleVersion>"
                        String path = bundle.getSourceUrl().split("mrn/assets/")[1].split("/index.js")[0];
                        // Splits on the last underscore so names may contain underscores:
                        // "rn_foo_bar_12" gives name "rn_foo_bar" and version "12"; a path with no
                        // underscore makes index -1 and substring throws.
                        int index = path.lastIndexOf("_");
                        String bundleName = path.substring(0, index);
                        String version = path.substring(index + 1);
                        JSONObject obj = new JSONObject();
                        obj.put("bundleName", bundleName);
                        obj.put("bundleVersion", version);
                        array.put(obj);
                    }
                }
            }
            jsObj.put("bundles", array);

            final Request.Builder builder = new Request.Builder().a("http://10.24.57.204:8001/callbackBundleList");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsObj.toString());
            Request request = builder.method("POST", requestBody).b();
            // Sent asynchronously; both callbacks do nothing, so neither success nor failure is
            // visible to the caller.
            okHttpClient.newCall(request).a(new Callback() {
                @Override
                public void onFailure(Request failedRequest, IOException iOException) {

                }

                @Override
                public void onResponse(Response response) {

                }
            }, false);
        } catch (Throwable e) {
            // Any throw above, such as a source URL without "mrn/assets/" or a malformed bundle
            // path, ends the whole report before the request is built, so no bundles are sent.
            e.printStackTrace();
        }
    }
 
}
