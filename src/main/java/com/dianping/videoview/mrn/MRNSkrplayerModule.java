/*
 * Lets React Native code ask VideoPreloader to cache videos, through the bridge module
 * "MRNPlayerModule". preVideo copies the bridged URL array into a Java list and extraInfo into a
 * HashMap. It then turns the integer strategy into a CacheLevel and calls the single-URL or
 * multi-URL preload.
 */
package com.dianping.videoview.mrn;

import com.dianping.videoview.cache.VideoPreloader;
import com.dianping.videoview.cache.VideoPreloader.CacheLevel;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MRNSkrplayerModule extends ReactContextBaseJavaModule {

    public MRNSkrplayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNPlayerModule";
    }

    @ReactMethod
    public void preVideo(ReadableArray videoUrls, String sign, ReadableMap extraInfo, int cacheStrategy) {
        // A null or empty URL array is a no-op.
        if (videoUrls == null || videoUrls.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>(videoUrls.size());
        for (int i=0; i<videoUrls.size(); i++) {
            list.add(videoUrls.getString(i));
        }

        // data stays null when extraInfo is absent, and the preloader receives null.
        HashMap<String, Object> data = null;
        if (extraInfo != null) {
            data = extraInfo.toHashMap();
        }

        // cacheStrategy is the ordinal of the cache level
        CacheLevel[] levels = CacheLevel.values();
        // Out-of-range strategies return without preloading. For example, with three CacheLevel
        // constants only 0 to 2 are accepted, and -1 or 3 do nothing.
        if (cacheStrategy < 0 || cacheStrategy >= levels.length) {
            return;
        }
        CacheLevel cacheLevel = CacheLevel.values()[cacheStrategy];
        if (list.size() == 1) {
            VideoPreloader.getInstance().preloadVideo(getCurrentActivity(), list.get(0), sign, data, cacheLevel);
        } else {
            VideoPreloader.getInstance().preloadVideos(getCurrentActivity(), list, sign, data, cacheLevel);
        }
    }
}
