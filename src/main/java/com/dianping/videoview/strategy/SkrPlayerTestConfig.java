/*
 * Holds player tuning values that start at built-in defaults and are replaced from the
 * "skr_player" Horn configuration. registerHornListener subscribes a callback for updates and, if
 * nothing has loaded yet, starts a thread that feeds the cached Horn value through that same
 * callback. The callback parses the JSON into the instance fields, and the getters return them.
 * getCidForKey prefers the mapping supplied by Horn and otherwise uses a static default mapping
 * built when the class loads.
 */
package com.dianping.videoview.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.android.jarvis.ThreadHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SkrPlayerTestConfig {

    @SKRExperiment(type = 1)
    public static final String HORN_CHECKING_BUFFERING_BEFORE_RENDER = "skr_player";
    /**
     * Set by the callback as soon as it sees a non-empty value, even one that then fails to parse,
     * so the cache thread skips its value once any update has been handled.
     */
    private boolean hornConfigLoaded = false;
    private int firstHighWaterMarkInMs = 100;
    private int maxPacketsBytes = 3072 * 1024;
    private int limitRequestLoadBytes = 512 * 1024;
    private int preplayCachePoolSize = 0;
    private int memoryRatioLimit = 85; //Android可用内存百分比警戒线
    private int memoryJavaLimit = 80 * 1024 * 1024; //Android java堆内存使用量警戒线
    private int memoryNativeLimit = 300 * 1024 * 1024; //Android Native堆内存使用量限制线
    private int vsrQueueSize = 5;
    private int vsrJumpQueueNum = 2;

    /**
     * An empty value returns early and leaves every field untouched. On a successful parse, each
     * missing key falls back to the same default as the field's initial value, except
     * "android_first_high_water_mark_in_ms" and "preplay_cache_pool_size", which become 0. A
     * missing "source_cid_mapping" sets cidMapping to null, so getCidForKey uses the defaults.
     */
    private HornCallback hornChangeListener = new HornCallback() {
        @Override
        public void onChanged(boolean success, String value) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            hornConfigLoaded = true;
            boolean isJsonConfigSuccess = false;
            if (success) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    firstHighWaterMarkInMs = jsonObject.optInt("android_first_high_water_mark_in_ms");
                    maxPacketsBytes = jsonObject.optInt("max_packets_bytes", 3072 * 1024);
                    limitRequestLoadBytes = jsonObject.optInt("limit_request_load_bytes", 512 * 1024);
                    preplayCachePoolSize = jsonObject.optInt("preplay_cache_pool_size");
                    memoryRatioLimit = jsonObject.optInt("memory_ratio_limit", 85);
                    memoryJavaLimit = jsonObject.optInt("memory_java_limit", 80 * 1024 * 1024);
                    memoryNativeLimit = jsonObject.optInt("memory_native_limit", 300 * 1024 * 1024);
                    vsrQueueSize = jsonObject.optInt("vsr_queue_size", 5);
                    vsrJumpQueueNum = jsonObject.optInt("vsr_jump_queue_num", 2);
                    cidMapping = jsonObject.optJSONObject("source_cid_mapping");
                    isJsonConfigSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning here means the reset below runs only when success is false or when
                // parsing threw part way, after some fields may already have been overwritten.
                if (isJsonConfigSuccess) {
                    return;
                }
            }

            // 配置无效时恢复默认值
            firstHighWaterMarkInMs = 100;
            // The reset does not touch preplayCachePoolSize or cidMapping; they keep whatever the
            // last successful parse gave them.
            maxPacketsBytes = 3072 * 1024;
            limitRequestLoadBytes = 512 * 1024;
            memoryRatioLimit = 85;
            memoryJavaLimit = 80 * 1024 * 1024;
            memoryNativeLimit = 300 * 1024 * 1024;
            vsrQueueSize = 5;
            vsrJumpQueueNum = 2;

        }
    };
    private JSONObject cidMapping;
    private static JSONObject defaultCidMapping;

    /**
     * Returns null for an empty key or when neither mapping exists. For a key absent from the
     * chosen mapping, optString returns an empty string, not null. Once Horn supplies a mapping,
     * the defaults are no longer consulted, even for keys the Horn mapping lacks. For example,
     * with no Horn mapping, "app.home.feed" gives "home".
     */
    public String getCidForKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        JSONObject cidMapping;
        if (this.cidMapping == null) {
            cidMapping = defaultCidMapping;
        } else {
            cidMapping = this.cidMapping;
        }

        if (cidMapping != null) {
            return cidMapping.optString(key);
        }
        return null;
    }

    /**
     * Horn.init runs only for a non-null context, but registration always happens. The cache
     * thread is started only while no configuration has been loaded.
     */
    public void registerHornListener(Context context) {
        if (context != null) {
            Horn.init(context);
        }
        Horn.register(HORN_CHECKING_BUFFERING_BEFORE_RENDER, hornChangeListener);
        if (hornConfigLoaded) {
            return;
        }

        ThreadHelper.newThread("videoview-HornCheckBufferChanged", new Runnable() {
            @Override
            public void run() {
                String value = Horn.accessCache(HORN_CHECKING_BUFFERING_BEFORE_RENDER);
                if (!TextUtils.isEmpty(value)) {
                    // The flag is checked again because the registered callback may deliver an
                    // update while this thread is reading the cache; without the check, an older
                    // cached value could overwrite it.
                    if (!SkrPlayerTestConfig.this.hornConfigLoaded) {
                        hornChangeListener.onChanged(true, value);
                    }
                }
            }
        }).start();

    }

    public int getFirstHighWaterMarkInMs() {
        return firstHighWaterMarkInMs;
    }

    public int getMaxPacketsBytes() {
        return maxPacketsBytes;
    }

    public int getLimitRequestLoadBytes() {
        return limitRequestLoadBytes;
    }

    /**
     * Returns false without reading any Horn field, so the configuration does not affect it.
     */
    public boolean isBufferingCheckEnabled() {
        return false;
    }

    public int getPreplayCachePoolSize() {
        return preplayCachePoolSize;
    }

    public int getMemoryRatioLimit() {
        return memoryRatioLimit;
    }

    public int getMemoryJavaLimit() {
        return memoryJavaLimit;
    }

    public int getMemoryNativeLimit() {
        return memoryNativeLimit;
    }

    public int getVsrQueueSize() {
        return vsrQueueSize;
    }

    public int getVsrJumpQueueNum() {
        return vsrJumpQueueNum;
    }

    static {
        // Builds the mapping that getCidForKey uses until Horn provides "source_cid_mapping". A
        // JSONException is only printed, and the entries added before it stay in place.
        try {
            defaultCidMapping = new JSONObject();
            defaultCidMapping.put("app.profile.feed", "profile");
            defaultCidMapping.put("app.attractions-channel.discovery-feed", "c_dianping_nova_attraction");
            defaultCidMapping.put("app.channel.hotel.feed", "c_hotel_dianping_nova_mainland");
            defaultCidMapping.put("app.ugc.selectreviewlist", "c_dianping_nova_ugcreview_selected_content");
            defaultCidMapping.put("app.poi.commonreview", "shopinfo");
            defaultCidMapping.put("app.home.feed", "home");
            defaultCidMapping.put("h5.mall.activity", "shopinfo");
            defaultCidMapping.put("app.ugc.friendvisit", "friendbeen");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
