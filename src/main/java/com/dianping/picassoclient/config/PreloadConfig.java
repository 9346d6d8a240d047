/*
 * Holds the settings that control bundle preloading and updates them from two Horn remote-config
 * keys. The constructor sets defaults. registerHorn opens storage, creates configSubject and
 * registers a callback for each key. The first callback updates bundle count, interval and the
 * degrade flag. The second parses the cold and warm launch lists, persists the raw JSON and
 * publishes it on configSubject. Both callbacks write under the PreloadConfig class lock.
 */
package com.dianping.picassoclient.config;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.codelog.Logger;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.subjects.PublishSubject;

public class PreloadConfig {
    public int bundleNum;
    /**
     * Minutes; getTimeIntervalMillis turns it into milliseconds.
     */
    public int timeInterval;
    public boolean enableDegrade;
    public boolean enablePreload;
    public String[] coldLaunchJsList;

    public String[] warmLaunchJsList;
    public boolean enableWarmLaunchPreload;
    public int warmLaunchTimeInterval;
    //预加载bundle配置列表
    public JSONObject preloadJsLists;
    // 预加载默认的 js 列表
    public static final String[] defaultColdLaunchJsList = new String[] {
            "pexus-search-suggest/index-bundle.js",
            "Login/LoginCommon-bundle.js",
            "FoodChannelPicasso/Main-bundle.js",
            "SocialFeedDetail/FeedBrowseDetailVC-bundle.js",
            "Login/HalfOneClickLogin-bundle.js"
    };
    public static final String[] emptyJsList = new String[0];

    /**
     * Both stay null until registerHorn runs, so saveTempConfig and any use of configSubject need
     * that call first.
     */
    public CIPStorageCenter storage;
    public PublishSubject<String> configSubject;

    /**
     * Defaults used until a Horn payload arrives: warm-launch preload is off and cold launch uses
     * the built-in list.
     */
    public PreloadConfig() {
        bundleNum = 10;
        timeInterval = 5;
        enableDegrade = false;
        enablePreload = true;
        coldLaunchJsList = defaultColdLaunchJsList;
        warmLaunchJsList = emptyJsList;
        enableWarmLaunchPreload = false;
        warmLaunchTimeInterval = 60;
        preloadJsLists = new JSONObject();
        storage = null;
        configSubject = null;
    }

    /**
     * A null array yields defaultValue, but an empty JSON array yields an empty array and not the
     * default; each element goes through optString.
     */
    public static String[] parseStringArray(JSONArray jsonArray, String[] defaultValue) {
        if (jsonArray == null) {
            return defaultValue;
        } else {
            int size = jsonArray.length();
            String[] stringArray = new String[size];
            for (int i = 0; i < size; i++) {
                stringArray[i] = jsonArray.optString(i);
            }
            return stringArray;
        }
    }

    /**
     * Horn may deliver from the network or from its local cache; both paths run the same callbacks
     * below.
     */
    public void registerHorn(Context context) {
        storage = CIPStorageCenter.instance(context, "dpplatform_picasso_preload_horn", 2);
        configSubject = PublishSubject.create();
        HornCallback hornConfigCallback = new HornCallback() {
            /**
             * @param isSuccess whether the new data is successfully retrieved from Horn servers, or from native cache
             * @param json      new data in json format
             */
            @Override
            public void onChanged(boolean isSuccess, String json) {
                // A failed fetch changes nothing and falls through to the log line.
                if (isSuccess) {
                    try {
                        if (TextUtils.isEmpty(json)) {
                            Logger.e(PreloadConfig.class, "register:picasso_client_horn_config result empty!");
                            return;
                        }
                        JSONObject result = new JSONObject(json);
                        synchronized (PreloadConfig.class) {
                            // A missing key resets the value to 10. A zero or negative value keeps
                            // the current one, so {"bundleNum":0} leaves bundleNum as it was.
                            int newBundleNum = result.optInt("bundleNum", 10);
                            if (newBundleNum > 0) {
                                bundleNum = newBundleNum;
                            }
                            int newTimeInterval = result.optInt("timeInterval", 5);
                            if (newTimeInterval > 0) {
                                timeInterval = newTimeInterval;
                            }
                            // An absent key turns degrade off again.
                            enableDegrade = result.optBoolean("enableDegrade", false);
                        }
                    } catch (JSONException e) {
                        Logger.e(PreloadConfig.class, "register:picasso_client_horn_config error: " + e.getMessage());
                        e.printStackTrace();

                    }
                }
                // Runs on every callback, including failures and parse errors.
                Logger.e(PreloadConfig.class, "register:picasso_client_horn_config result: " + json);
            }
        };
        // Registering first and then reading the cache with the same callback applies any cached
        // value at once, without waiting for the network.
        Horn.register("picasso_client_horn_config", hornConfigCallback);
        //取一下利用本地缓存，若horn未返回快速返回
        Horn.accessCache("picasso_client_horn_config", hornConfigCallback);
        Horn.register("PicassoPreloadConfig", new HornCallback() {
            /**
             * @param isSuccess whether the new data is successfully retrieved from Horn servers, or from native cache
             * @param json      new data in json format
             */
            @Override
            public void onChanged(boolean isSuccess, String json) {
                if (isSuccess) {
                    if (TextUtils.isEmpty(json)) {
                        Logger.e(PreloadConfig.class, "register:PicassoPreloadConfig result empty!");
                        return;
                    }
                    try {
                        parseConfig(json);
                        saveTempConfig(json);
                        // configSubject is a PublishSubject and does not replay, so only
                        // subscribers attached before this point see the payload. It completes
                        // right after the first successful parse.
                        configSubject.onNext(json);
                        configSubject.onCompleted();
                    } catch (JSONException e) {
                        Logger.e(PreloadConfig.class, "register:PicassoPreloadConfig error: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                Logger.e(PreloadConfig.class, "register:PicassoPreloadConfig result: " + json);
            }
        });

        // 在指定宿主 App 中关闭预加载相关功能
        if (isMainApp(context)) {
            // Preload stays off in that host package, whatever Horn later returns, since no
            // callback sets enablePreload.
            enablePreload = false;
        }
    }

    public static boolean isMainApp(Context context) {
        return "com.sankuai.meituan".equals(context.getPackageName());
    }

    private static final String SP_TAG_CACHED_HORN_CONFIG = "tempSPHornConfig";

    /**
     * Stores the raw JSON under a fixed key in the storage opened by registerHorn.
     */
    public final void saveTempConfig(String json) {
        storage.setString(SP_TAG_CACHED_HORN_CONFIG, json, StorageScope.DEFAULT);
    }

    /**
     * Malformed JSON throws before the lock is taken, so a failed parse leaves every field
     * unchanged.
     */
    public final void parseConfig(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        synchronized (PreloadConfig.class) {
            //parseStringArray 返回值为 不为空的数组
            coldLaunchJsList = parseStringArray(result.optJSONArray("coldLaunchPreloadJSList"), defaultColdLaunchJsList);
            warmLaunchJsList = parseStringArray(result.optJSONArray("warmLaunchPreloadJSList"), emptyJsList);
            enableWarmLaunchPreload = result.optBoolean("enableWarmLaunchPreload", false);
            // A positive value replaces the interval; zero, negative or absent values leave the
            // current one in place.
            int newWarmLaunchTimeInterval = result.optInt("warmLauchPreloadTimeInterval", 60);
            if (newWarmLaunchTimeInterval > 0)
                warmLaunchTimeInterval = newWarmLaunchTimeInterval;
            // optJSONObject returns null when the key is missing, so this field can become null
            // after a parse.
            preloadJsLists = result.optJSONObject("preloadJSLists");
        }
    }

    public int getBundleNum() {
        return bundleNum;
    }

    /**
     * Minutes to milliseconds; the default 5 gives 300000.
     */
    public int getTimeIntervalMillis() {
        return timeInterval * 60 * 1000;
    }

    public boolean isEnableDegrade() {
        return enableDegrade;
    }
}
