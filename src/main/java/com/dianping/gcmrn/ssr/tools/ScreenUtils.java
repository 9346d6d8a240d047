package com.dianping.gcmrn.ssr.tools;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.dianping.gcmrn.GcMrnIds;
import com.dianping.gcmrn.model.MRNOperationItem;
import com.dianping.gcmrn.ssr.SsrController;
import com.dianping.gcmrn.ssr.SsrReactRootView;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.gcmrn.tools.LocationUtils2;
import com.dianping.mainboard.AppInfoProvider;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;
import com.meituan.android.mrn.engine.BundleVersionProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * What the server-side render is asked with and checked against: the screen, the page link's
 * props, the installed bundles and the context (city, location, sign-in) of this device.
 */
public final class ScreenUtils {
    /** The bundle of the container's own JavaScript, which every page bundle runs on. */
    public static final String BASE_BUNDLE = "rn_mrn_base";

    private ScreenUtils() {
    }

    /** View props of a render operation, as the view managers read them. */
    public static class ViewProps extends WritableNativeMap {
    }

    public static ViewProps parseViewProps(JSONObject json) {
        ViewProps props = new ViewProps();
        for (Iterator<String> keys = json == null ? null : json.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            Object value = toJava(json.opt(key));
            if (value == null) {
                props.putNull(key);
            } else if (value instanceof Boolean) {
                props.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                props.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                props.putMap(key, com.facebook.react.bridge.Arguments.makeNativeMap((Map<String, Object>) value));
            } else if (value instanceof List) {
                props.putArray(key, com.facebook.react.bridge.Arguments.fromList((List) value));
            } else {
                props.putString(key, value.toString());
            }
        }
        return props;
    }

    static Object toJava(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        return value;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** The screen's width and height in pixels, as getDeviceInfo gives them. */
    public static String getDeviceInfo(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        JSONObject info = new JSONObject();
        try {
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", (double) metrics.density);
        } catch (JSONException e) {
            return null;
        }
        return info.toString();
    }

    /** The width and height of a device info (getDeviceInfo); 0 where it has none. */
    public static Pair<Integer, Integer> parseScreenSize(String deviceInfo) {
        try {
            JSONObject info = new JSONObject(deviceInfo);
            return new Pair<>(info.optInt("width"), info.optInt("height"));
        } catch (JSONException | NullPointerException e) {
            return new Pair<>(0, 0);
        }
    }

    /** The city, location and sign-in token the render is for. */
    public static String getContextInfo() {
        LocationUtils2.LocationInfo location = LocationUtils2.getLocation();
        JSONObject context = new JSONObject();
        try {
            context.put("cityId", AppInfoProvider.getInstance().cityId);
            context.put("lat", location.latitude);
            context.put("lng", location.longitude);
            context.put("token", TextUtils.isEmpty(AppInfoProvider.getInstance().token) ? "" : AppInfoProvider.getInstance().token);
        } catch (JSONException e) {
            return null;
        }
        return context.toString();
    }

    /** The device's location for the web container's pages: lat and lng. */
    public static Bundle getKnbLocationInfo() {
        LocationUtils2.LocationInfo location = LocationUtils2.getLocation();
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", location.latitude);
        bundle.putDouble("lng", location.longitude);
        return bundle;
    }

    /** The query parameters of a page link as a JSON object. */
    public static String getPageSchemeProps(String url) {
        return TextUtils.isEmpty(url) ? "{}" : queryJson(Uri.parse(url), false);
    }

    /** The props a page's bundle starts with: its link's query parameters, without the route ones when asked. */
    public static String getBundleProps(Uri uri, boolean withoutRoute) {
        return uri == null ? "{}" : queryJson(uri, withoutRoute);
    }

    public static String getBundleProps(Activity activity) {
        return getBundleProps(activity.getIntent() == null ? null : activity.getIntent().getData(), false);
    }

    static String queryJson(Uri uri, boolean withoutRoute) {
        JSONObject props = new JSONObject();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (withoutRoute && name.startsWith("mrn_")) {
                    continue;
                }
                try {
                    props.put(name, uri.getQueryParameter(name));
                } catch (JSONException ignored) {
                    // a null name is left out
                }
            }
        }
        return props.toString();
    }

    public static String getBaseVersion() {
        return BundleVersionProvider.resolveVersion(AppInfo.getApplication(), BASE_BUNDLE, null);
    }

    public static String getBundleVersion(MRNSceneCompatDelegate delegate) {
        return getBundleVersion(delegate.getBundleName());
    }

    /** The installed version of a bundle, or null. */
    public static String getBundleVersion(String bundleName) {
        return BundleVersionProvider.resolveVersion(AppInfo.getApplication(), bundleName, null);
    }

    /** A bundle and its installed version. */
    public static String getBundleInfo(String bundleName) {
        JSONObject info = new JSONObject();
        try {
            info.put("bundleName", bundleName);
            info.put("bundleVersion", getBundleVersion(bundleName));
        } catch (JSONException e) {
            return null;
        }
        return info.toString();
    }

    /** 1 when the bundle is installed for the engine to run, else 0. */
    public static int getEngineStatus(String bundleName) {
        return TextUtils.isEmpty(getBundleVersion(bundleName)) ? 0 : 1;
    }

    /** Whether the installed bundle has the version the render was made for. */
    public static boolean isBundleVersionMatch(String bundleName, String version) {
        String installed = getBundleVersion(bundleName);
        return !TextUtils.isEmpty(installed) && installed.equals(version);
    }

    /** Whether the bundle that the page's engine runs has the version the render was made for. */
    public static boolean isCsrVersionMatch(MRNSceneCompatDelegate delegate, String version) {
        String running = getBundleVersion(delegate);
        return !TextUtils.isEmpty(running) && running.equals(version);
    }

    /** Whether the page's screen renders from server operations: its root view is the SSR one. */
    public static boolean isSsrContainer(MRNSceneCompatDelegate delegate) {
        return delegate != null && delegate.getReactRootView() instanceof SsrReactRootView;
    }

    /** The request id that the analytics page record carries, or null. */
    public static String getRequestId(PageInfo page) {
        Object id = page.valLab == null ? null : page.valLab.get("request_id");
        return id == null ? null : id.toString();
    }

    /** The installed bundles of the names given, as getBundleInfo gives each, in a JSON array. */
    public static String buildBundleList(List<String> bundleNames) {
        JSONArray list = new JSONArray();
        for (String name : bundleNames) {
            try {
                list.put(new JSONObject(getBundleInfo(name)));
            } catch (JSONException | NullPointerException ignored) {
                // a bundle whose info can't be given is left out
            }
        }
        return list.toString();
    }

    /** The SSR controller of a screen: the one its decor view holds, or null. */
    public static SsrController findController(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        Object tag = activity.getWindow().getDecorView().getTag(GcMrnIds.gc_mrn_ssr_manager_id);
        return tag instanceof SsrController ? (SsrController) tag : null;
    }

    /** Render operations as the page sends them (method, and args as JSON) as operation items. */
    public static MRNOperationItem[] serializeOperations(List<Object> operations) {
        List<MRNOperationItem> items = new ArrayList<>();
        for (Object operation : operations) {
            if (!(operation instanceof Map)) {
                continue;
            }
            Map<?, ?> map = (Map<?, ?>) operation;
            MRNOperationItem item = new MRNOperationItem();
            item.method = map.get("method") == null ? null : map.get("method").toString();
            Object args = map.get("args");
            item.args = args instanceof String ? (String) args : toJsonString(args);
            items.add(item);
        }
        return items.toArray(new MRNOperationItem[0]);
    }

    public static String toJsonString(Object value) {
        return new Gson().toJson(value);
    }
}
