/*
 * Exposes page navigation to JavaScript as a React Native native module. Each @ReactMethod turns
 * its arguments into a call on the PageRouterImpl created in the constructor, often after packing
 * them into a JSON string that describes an Android intent (action, category, uri and optional
 * extras or request code). Every routing method first offers the call to PatchProxy and returns
 * early if a patch handles it. Apart from closing by root tag, the methods then act only while no
 * PageRouter has been set and pageRouterImpl exists. Results flow back through setResult or
 * through a Promise attached to the current activity.
 */
package com.meituan.android.mrn.module;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.meituan.android.mrn.container.ContainerHelper;
import com.meituan.android.mrn.module.utils.RouterCallback;
import com.meituan.android.mrn.router.PageRouterImpl;
import com.meituan.android.mrn.utils.ErrorReporter;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.android.mrn.utils.RootTagUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Allowing override lets this module replace another native module already registered under the
 * same name.
 */
@ReactModule(canOverrideExistingModule = true, name = MRNPageRouter.MODULE_NAME)
@Deprecated
public class MRNPageRouter extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNPageRouter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null unless setPageRouter is called. Once it is non-null, every routing method except
     * closing by root tag silently does nothing.
     */
    public PageRouter pageRouter;
    /**
     * Created only in the constructor, and only when no patch takes over construction; if it stays
     * null, the routing methods become no-ops.
     */
    public PageRouterImpl pageRouterImpl;

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    public MRNPageRouter(ReactApplicationContext reactContext) {
        super(reactContext);
        // If a patch handles construction, the early return skips creating pageRouterImpl.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "");
            return;
        }
        pageRouterImpl = new PageRouterImpl();
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return MODULE_NAME;
    }

    public ReactApplicationContext getReactContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ReactApplicationContext) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return getReactApplicationContext();
    }

    /**
     * Resolves to the same current activity the routing methods use; openUrlWithResultCustom calls
     * it to attach the promise.
     */
    public Activity getActivty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return getCurrentActivity();
    }

    @Deprecated
    public void setPageRouter(PageRouter pageRouter) {
        this.pageRouter = pageRouter;
    }

    @ReactMethod
    public void openUrl(String url, ReadableMap extraArgs) {
        if (PatchProxy.isSupport(new Object[]{url, extraArgs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, extraArgs}, this, changeQuickRedirect, false, "");
            return;
        }
        // Opens the url with the raw ReadableMap extras and no callback, so JavaScript gets no
        // result or error back.
        if (pageRouter == null && pageRouterImpl != null) {
            pageRouterImpl.openUrl(getCurrentActivity(), getReactContext(),
                    url, extraArgs, null);
        }
    }

    @ReactMethod
    public void openUrlWithResult(final String url, final ReadableMap extraArgs, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{url, extraArgs, promise}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, extraArgs, promise}, this, changeQuickRedirect, false, "");
            return;
        }
        // Delegates with no container extras, so cEJson is null further down.
        openUrlWithResultCustom(url, extraArgs, null, promise);
    }

    @ReactMethod
    public void openUrlWithResultCustom(final String url, final ReadableMap extraArgs, ReadableMap cEArgs, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{url, extraArgs, cEArgs, promise}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, extraArgs, cEArgs, promise}, this, changeQuickRedirect, false, "");
            return;
        }
        // If the guard fails, the promise is neither resolved nor rejected.
        if (pageRouter == null && pageRouterImpl != null) {
            try {
                // Both maps are converted to JSON before the promise is attached. A conversion
                // failure therefore jumps to the catch below and rejects the promise directly,
                // without attaching it and without navigating.
                JSONObject extraJson = extraArgs == null ? null : new JSONObject(JsonUtils.toJsonString(extraArgs));
                JSONObject cEJson = cEArgs == null ? null : new JSONObject(JsonUtils.toJsonString(cEArgs));
                // The promise is stored against the current activity rather than passed to the
                // router; onSuccess below does nothing, so any resolution happens through this
                // attachment.
                ContainerHelper.attachPromise(getActivty(), promise);
                pageRouterImpl.openUrlWithCallback(getCurrentActivity(), getReactContext(), url, extraJson, cEJson, new RouterCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(JSONObject message) {
                    }

                    @Override
                    public void onError(String errorMsg, Throwable error,
                                        JSONObject errorMessage) {
                        if (PatchProxy.isSupport(new Object[]{errorMsg, error, errorMessage}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{errorMsg, error, errorMessage}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Turning errorMessage into a WritableMap can throw. In that case the
                        // stack trace is printed and the promise is left unsettled.
                        try {
                            promise.reject(errorMsg, error, JsonUtils.toWritableMap(errorMessage));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                promise.reject(e);
            }
        }
    }

    @ReactMethod
    public void startActivity(String url, String args) {
        if (PatchProxy.isSupport(new Object[]{url, args}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, args}, this, changeQuickRedirect, false, "");
            return;
        }
        // A local copy of the field is used so the patch check and the navigation below both see
        // the same router instance.
        if (pageRouter == null && this.pageRouterImpl != null) {
            PageRouterImpl pageRouterImpl = this.pageRouterImpl;
            Activity currentActivity = getCurrentActivity();
            ReactApplicationContext reactContext = getReactContext();
            Object[] implArgs = {currentActivity, reactContext, url, args};
            ChangeQuickRedirect implRedirect = PageRouterImpl.changeQuickRedirect;
            // Gives a patch on PageRouterImpl the chance to handle the (activity, context, url,
            // args) call; if it does, no intent JSON is built.
            if (PatchProxy.isSupport(implArgs, pageRouterImpl, implRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(implArgs, pageRouterImpl, implRedirect, false, "");
                return;
            }
            // An empty or null url is ignored, so nothing is navigated.
            if (!TextUtils.isEmpty(url)) {
                JSONObject intentJson = new JSONObject();
                try {
                    intentJson.put("action", "android.intent.action.VIEW");
                    intentJson.put("category", "android.intent.category.DEFAULT");
                    // The uri comes from buildUri, which combines url and args. If any put throws,
                    // the error is reported and navigation still runs with whatever fields were
                    // already set.
                    intentJson.put("uri", pageRouterImpl.buildUri(url, args));
                } catch (Throwable e) {
                    ErrorReporter.report("", e);
                }
                // The router receives the intent description as a JSON string, not as an Intent
                // object.
                pageRouterImpl.navigate(currentActivity, reactContext, intentJson.toString());
            }
        }
    }

    @ReactMethod
    public void startActivityForResult(String url, String args, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{url, args, requestCode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, args, requestCode}, this, changeQuickRedirect, false, "");
            return;
        }
        if (pageRouter == null && this.pageRouterImpl != null) {
            PageRouterImpl pageRouterImpl = this.pageRouterImpl;
            Activity currentActivity = getCurrentActivity();
            ReactApplicationContext reactContext = getReactContext();
            Object[] implArgs = {currentActivity, reactContext, url, args, requestCode};
            ChangeQuickRedirect implRedirect = PageRouterImpl.changeQuickRedirect;
            if (PatchProxy.isSupport(implArgs, pageRouterImpl, implRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(implArgs, pageRouterImpl, implRedirect, false, "");
                return;
            }
            // Same as startActivity, but the intent JSON also carries requestCode, so the result
            // can be matched when the started page returns.
            if (!TextUtils.isEmpty(url)) {
                JSONObject intentJson = new JSONObject();
                try {
                    intentJson.put("action", "android.intent.action.VIEW");
                    intentJson.put("category", "android.intent.category.DEFAULT");
                    intentJson.put("uri", pageRouterImpl.buildUri(url, args));
                    // Set last, so if building the uri throws, requestCode is never added, yet
                    // navigate still runs.
                    intentJson.put("requestCode", requestCode);
                } catch (Throwable e) {
                    ErrorReporter.report("", e);
                }
                pageRouterImpl.navigate(currentActivity, reactContext, intentJson.toString());
            }
        }
    }

    @ReactMethod
    public void closeWithParams(ReadableMap params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "");
            return;
        }
        // A rootTag key takes priority and returns early. This path closes the page hosting that
        // React root and ignores both the pageRouter guard and the current activity.
        if (null != params && params.hasKey("rootTag")) {
            int rootTag = params.getInt("rootTag");
            RootTagUtils.closeByRootTag(rootTag);
            return;
        }
        // Without a rootTag, for example when close passes null, the current activity is closed.
        if (pageRouter == null && pageRouterImpl != null) {
            pageRouterImpl.closeCurrent(getCurrentActivity());
        }

    }

    @ReactMethod
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Passing null skips the root-tag branch, so this always closes the current activity when
        // the guard allows it.
        closeWithParams(null);
    }

    @ReactMethod
    public void closeWithRootTag(int rootTag) {
        if (PatchProxy.isSupport(new Object[]{rootTag}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootTag}, this, changeQuickRedirect, false, "");
            return;
        }
        // Wraps the tag in a map so the root-tag branch of closeWithParams handles it.
        WritableMap params = Arguments.createMap();
        params.putInt("rootTag", rootTag);
        closeWithParams(params);
    }

    @ReactMethod
    public void backPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Handled exactly like closing the current activity; there is no separate back-stack logic
        // here.
        if (pageRouter == null && pageRouterImpl != null) {
            pageRouterImpl.closeCurrent(getCurrentActivity());
        }
    }

    @ReactMethod
    public void setResult(String extraArgs) {
        if (PatchProxy.isSupport(new Object[]{extraArgs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extraArgs}, this, changeQuickRedirect, false, "");
            return;
        }
        if (pageRouter == null && this.pageRouterImpl != null) {
            PageRouterImpl pageRouterImpl = this.pageRouterImpl;
            Activity currentActivity = getCurrentActivity();
            Object[] implArgs = {currentActivity, extraArgs};
            ChangeQuickRedirect implRedirect = PageRouterImpl.changeQuickRedirect;
            if (PatchProxy.isSupport(implArgs, pageRouterImpl, implRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(implArgs, pageRouterImpl, implRedirect, false, "");
                return;
            }
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("action", "setResult");
                resultJson.put("category", "android.intent.category.DEFAULT");
                // extraArgs must be a JSON object string. If it is null or invalid, the exception
                // is reported, the key is left out, and setResultJson still runs with only action
                // and category.
                resultJson.put("extraArgs", new JSONObject(extraArgs));
            } catch (Throwable e) {
                ErrorReporter.report("", e);
            }
            // The result JSON is handed to the router for the current activity, which is expected
            // to be the page returning data to its caller.
            pageRouterImpl.setResultJson(currentActivity, resultJson.toString());
        }
    }

    @ReactMethod
    public void go(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "");
            return;
        }
        if (pageRouter == null && this.pageRouterImpl != null) {
            PageRouterImpl pageRouterImpl = this.pageRouterImpl;
            Activity currentActivity = getCurrentActivity();
            ReactApplicationContext reactContext = getReactContext();
            Object[] implArgs = {currentActivity, reactContext, url};
            ChangeQuickRedirect implRedirect = PageRouterImpl.changeQuickRedirect;
            if (PatchProxy.isSupport(implArgs, pageRouterImpl, implRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(implArgs, pageRouterImpl, implRedirect, false, "");
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                // Unlike startActivity, the url string is passed to navigate as is, without being
                // wrapped in an intent JSON.
                pageRouterImpl.navigate(currentActivity, reactContext, url);
            }
        }
    }

    @ReactMethod
    public void sendMail(String link) {
        if (PatchProxy.isSupport(new Object[]{link}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{link}, this, changeQuickRedirect, false, "");
            return;
        }
        if (pageRouter == null && this.pageRouterImpl != null) {
            PageRouterImpl pageRouterImpl = this.pageRouterImpl;
            Activity currentActivity = getCurrentActivity();
            ReactApplicationContext reactContext = getReactContext();
            Object[] implArgs = {currentActivity, reactContext, link};
            ChangeQuickRedirect implRedirect = PageRouterImpl.changeQuickRedirect;
            if (PatchProxy.isSupport(implArgs, pageRouterImpl, implRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(implArgs, pageRouterImpl, implRedirect, false, "");
                return;
            }
            JSONObject intentJson = new JSONObject();
            try {
                intentJson.put("action", "android.intent.action.SENDTO");
                intentJson.put("category", "android.intent.category.DEFAULT");
                // The whole link, query included, becomes the intent uri. The body is also copied
                // into the text extra below.
                intentJson.put("uri", link);
                // Setting limitToPackage to false sends the router's intent resolution out to any
                // app that accepts SENDTO.
                intentJson.put("limitToPackage", false);
                // Pass the mail body from the link's query as the intent text
                Matcher matcher = Pattern.compile("[?&]body=([^&]+)", 2).matcher(link);
                if (matcher.find()) {
                    Map<String, String> extras = new HashMap<>();
                    extras.put("android.intent.extra.TEXT", Uri.decode(matcher.group(1)));
                    // The map is serialized with Gson and parsed back, so the extras land in the
                    // intent JSON as a nested JSONObject.
                    intentJson.put("extraArgs", new JSONObject(new Gson().toJson(extras)));
                }
            } catch (Throwable e) {
                // Any failure, including one from matching the link, is only reported. Navigation
                // below still runs with the fields set so far.
                ErrorReporter.report("", e);
            }
            pageRouterImpl.navigate(currentActivity, reactContext, intentJson.toString());
        }
    }

}
