/*
 * Exposes a React Native module named PHXRNInitParamsManager with three promise-based calls. init
 * copies optional launch values from JS into GlobalConfig and AnalyticsHelper, can preload dynamic
 * config, and schedules cache clearing in the background from a map of boolean switches. lxGetTags
 * returns the statistics TagManager tags as a JS map. navigate turns JS coordinates into LatLng
 * points and hands them to MapNavigationHelper, choosing walking or driving by straight-line
 * distance.
 */
package com.meituan.android.phoenix.common.mrn.nativemodule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.phoenix.atom.dataservice.CacheClearer;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.mrn.utils.ReactJsonUtils;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.GlobalConfig;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.mrn.view.map.MapNavigationHelper;
import com.meituan.android.phoenix.common.mrn.view.map.NavigationMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class PHXRNInitParamsManagerModule extends ReactContextBaseJavaModule {
    /**
     * Threshold compared against MapUtils.calculateLineDistance; a pair at or under it navigates
     * on foot.
     */
    public static final float SPLIT_DISTANCE = 3000.0f;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 7691111) ? (String) PatchProxy.accessDispatch(args, this, redirect, 7691111) : "PHXRNInitParamsManager";
    }

    public PHXRNInitParamsManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] args = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6496459)) {
            PatchProxy.accessDispatch(args, this, redirect, 6496459);
        }
    }

    @ReactMethod
    public void init(ReadableMap readableMap, Promise promise) {
        Object[] args = {readableMap, promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10072334)) {
            PatchProxy.accessDispatch(args, this, redirect, 10072334);
            return;
        }
        // Every key is optional and only keys that are present change state. A failure at any step
        // rejects the promise, while the steps before it stay applied.
        try {
            if (readableMap.hasKey("phx_wake_up_type")) {
                GlobalConfig.defaultText = readableMap.getString("phx_wake_up_type");
            }
            if (readableMap.hasKey("phx_wake_up_source")) {
                GlobalConfig.defaultLabel = readableMap.getString("phx_wake_up_source");
            }
            if (readableMap.hasKey("effectTraceId")) {
                AnalyticsHelper.setEffectTraceId(readableMap.getString("effectTraceId"));
            }
            // Only the presence of initHorn is checked; its value is never read.
            if (readableMap.hasKey("initHorn")) {
                PhxDynamicCfgMgr.preloadConfig(getReactApplicationContext());
            }
            if (readableMap.hasKey("clearCacheSwitchMap")) {
                // Each entry is copied with getBoolean into a plain HashMap, and the background
                // task receives that HashMap rather than the ReadableMap. An exception from
                // getBoolean rejects the promise before any clearing is scheduled.
                ReadableMap switchConfig = readableMap.getMap("clearCacheSwitchMap");
                ReadableMapKeySetIterator it = switchConfig.keySetIterator();
                Map<String, Boolean> switchMap = new HashMap<>();
                while (it.hasNextKey()) {
                    String nextKey = it.nextKey();
                    switchMap.put(nextKey, switchConfig.getBoolean(nextKey));
                }
                ThreadPools.executeInBackground(() -> CacheClearer.clearCachesByConfigMap(switchMap));
            }
            // The promise resolves as soon as clearing is queued, not when it finishes.
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void lxGetTags(Promise promise) {
        Object[] args = {promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10393835)) {
            PatchProxy.accessDispatch(args, this, redirect, 10393835);
            return;
        }
        WritableMap emptyMap = Arguments.createMap();
        try {
            Map<String, Object> tags = TagManager.getInstance().getTags();
            // A null or empty tag map resolves to an empty JS map; otherwise the tags pass through
            // a JSONObject and ReactJsonUtils to become a WritableMap.
            if (tags == null || tags.size() <= 0) {
                promise.resolve(emptyMap);
            } else {
                promise.resolve(ReactJsonUtils.toWritableMap(JsonUtil.mapToJSONObject(tags)));
            }
        } catch (Throwable th) {
            // Throwable is caught, not just Exception, so errors from the conversion also reject
            // the promise instead of leaving the bridge call.
            promise.reject(th);
        }
    }

    @ReactMethod
    public void navigate(ReadableMap readableMap, Promise promise) {
        Object[] args = {readableMap, promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9006968)) {
            PatchProxy.accessDispatch(args, this, redirect, 9006968);
        } else if (getCurrentActivity() == null || getCurrentActivity().isFinishing() || getCurrentActivity().isDestroyed()) {
            promise.reject(new Exception("activity null"));
        } else {
            LatLng end = null;
            try {
                // Each point needs both its lat and lng keys; if either is missing that point is
                // null, and a null end later shows a toast instead of navigating.
                LatLng start = (!readableMap.hasKey("startLat") || !readableMap.hasKey("startLng")) ? null : new LatLng(readableMap.getDouble("startLat"), readableMap.getDouble("startLng"));
                if (readableMap.hasKey("endLat") && readableMap.hasKey("endLng")) {
                    end = new LatLng(readableMap.getDouble("endLat"), readableMap.getDouble("endLng"));
                }
                // Address labels default to the start-point and end-point words when absent. The
                // promise resolves after this call even when it only shows a toast, so JS cannot
                // tell a toast from a started navigation.
                dealWidthNavigation(start, end, readableMap.hasKey("startAddress") ? readableMap.getString("startAddress") : "起点", readableMap.hasKey("endAddress") ? readableMap.getString("endAddress") : "终点");
                promise.resolve(null);
            } catch (Exception e) {
                promise.reject(e);
            }
        }
    }

    private void dealWidthNavigation(LatLng start, LatLng end, String startAddress, String endAddress) {
        Object[] args = {start, end, startAddress, endAddress};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 315450)) {
            PatchProxy.accessDispatch(args, this, redirect, 315450);
            return;
        }
        // The checks run in order: a missing map app is reported before a missing end point, and
        // each of these cases shows a toast and returns without navigating.
        if (!MapNavigationHelper.hasMapApps(getCurrentActivity())) {
            ToastUtils.showToast(getCurrentActivity(), "你的手机没有安装地图软件，先装一个呗");
        } else if (end == null) {
            ToastUtils.showToast(getCurrentActivity(), "终点位置经纬度为空无法导航，请重试~");
        } else {
            // Walk for short distances, drive otherwise
            NavigationMode navigationMode = NavigationMode.DRIVE;
            // For example, a start 2500 away gives WALK and one exactly 3000 away also gives WALK,
            // while 3001 stays DRIVE; a null start always drives because no distance can be
            // measured.
            if (start != null && MapUtils.calculateLineDistance(start, end) <= SPLIT_DISTANCE) {
                navigationMode = NavigationMode.WALK;
            }
            // Points are passed as "latitude,longitude" strings, and an unknown start becomes an
            // empty string.
            String startLocation = start != null ? start.latitude + "," + start.longitude : "";
            MapNavigationHelper.startNavigation(getCurrentActivity(), startLocation, startAddress, end.latitude + "," + end.longitude, endAddress, navigationMode);
        }
    }
}
