/*
 * Keeps the app's remote configuration, delivered by Horn under the key "phoenix_android", in
 * three static views: the raw JSON string, a JSONObject and a Gson-parsed ConfigBean. Data reaches
 * them only through loadConfig, which is fed either by Horn's cached payload (preloadConfig,
 * preloadConfigFromCache, fetchConfig) or by a Horn callback registered when no cache exists. The
 * getters build a default bean or empty object on first use and then call preloadConfig, so
 * callers always get a non-null value even before any payload arrives. In debug builds with debug
 * mode on, a debug JSON set through setDebugConfigJson and kept in DiskCache takes precedence over
 * the remote one. The getters are synchronized, while loadConfig and setDebugConfigJson write the
 * same static fields without a lock.
 */
package com.meituan.android.phoenix.atom.dynamicconfig;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.repository.cache.DiskCache;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PhxDynamicCfgMgr {

    /**
     * Parsed remote bean; null until loadConfig or the first getConfig call fills it.
     */
    public static ConfigBean config;
    /**
     * Raw string from the last non-empty loadConfig call; an empty load leaves it unchanged.
     */
    public static String configJson;
    public static JSONObject configJsonObject;
    /**
     * Debug overrides: debugConfigJson is the source, and debugConfig and debugConfigJsonObject
     * are parsed from it on demand and then reused.
     */
    public static ConfigBean debugConfig;
    public static String debugConfigJson;
    public static JSONObject debugConfigJsonObject;
    public static ChangeQuickRedirect changeQuickRedirect;


    @NoProguard
    public static class ConfigBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Deprecated
        public boolean enableBlurUserCardBg; //是否开启个人中心用户信息区背景模糊
        @Deprecated
        public boolean enableShowMapTips; //是否展示地图提示
        public boolean enableShowZmxy; //是否展示芝麻信用的logo
        public boolean enableShowXbxy; //是否展示先离后付的logo
        @Deprecated
        public boolean enableProductPreload; //是否开启预加载产品详情
        public boolean enableDirectSelling; //是否开启直接卖产品
        public boolean enableScanQRCode; // 是否开启扫一扫
        @Deprecated
        public boolean enableFilbertProductListItemUse1080; //是否开启列表产品Item使用1080x1080图片
        public boolean enableImageThumbnail; //是否开启图片压缩
        public boolean enableImageTransition;
        public boolean enableARGB8888;
        public boolean enableRequestWebp;
        public boolean enableHostSendImCoupon;//房东是否能在聊天中发送立减券展示入口
        public boolean enableHostChangePrice;//是否展示修改价格入口
        public boolean enableJumpToHybridHostHomepage;//是否导航到Hybrid的房东主页
        public boolean enableLoganIntercept;//是否在出现ANR以及网络异常时上报Logan日志
        public String phxWeiboName; //微博名称
        public String phxWechatName; //微信公众号名称
        public String phxServicePhone; //客服电话
        public String mtServicePhone; //平台客服电话
        public boolean enableRetrofitCache;//是否开启RetrofitCache

        public List<String> pullSlidePageSpecialPhoneModel; //下拉滑动页需特殊处理的手机机型

        /**
         * Read from the JSON key "Android_HSR_text" rather than from the field name.
         */
        @SerializedName("Android_HSR_text")
        public List<String> HSRText; //发布房源预计时长

        /**
         * Generic maps for keys that have no dedicated field; read them through getStringMap,
         * getNumber and getSwitchValue, which handle a missing map.
         */
        public Map<String, String> stringMap;
        public Map<String, Double> numberMap;
        public Map<String, Boolean> switchMap;
        public boolean enableShowMoreProduct4Mt;
        public boolean enableSystemAlbum;//是否开启发布评价时使用系统相册

        public boolean enableUseRNUploadProduct;//是否使用RN进行房源审核
        public boolean enableUseRNCreateProduct;//是否使用RN发布房源
        @Deprecated
        public boolean enableUseRNFilterPage;//是否使用RN筛选页
        @Deprecated
        public boolean enableCheckCityIdCityName; //是否检查CityId和CityName是否匹配
        public boolean enableSniffer;

        public boolean enableNavigateToRNKingKongHomepage;//导航到RN的金刚位Icon配置化主页

        public boolean enableForbidenPeerConversation; //是否禁止同行之间的会话

        @Deprecated
        public boolean enableDiscovery;//是否开启资讯模块

        public List<Long> ignoreMsgIds; //忽略不能解析的长链消息type

        @Deprecated
        public boolean enableNewService;//是否开启新的Service机制

        public Map<String, Boolean> clearDiskCacheSwitch;//清理硬盘缓存开关

        public List<String> qrCodeWhiteScheme;//扫一扫允许的scheme白名单

        public List<String> qrCodeBlackList;//扫一扫过滤部分二维码，与上面的白名单共同使用

        public List<String> requestGetPathList;//GET方法接口列表

        public boolean enableRNDirect; //是否使用Direct

        public Map<String, String> mrnPageCidDict;//MRN页面与cid的映射

        public Map<String, Long> netQualityDict;//网络质量监控

        @Deprecated
        public int reportUsageDuration;//阅读时长上报时间间隔

        public boolean enableAutoReplySetting; //是否打开配置自动回复消息的渠道

        public boolean enableAutoReplyInsertMsg; //配置自动回复消息是否可插入变量

        public boolean glidePreloadEnabled; // image preloading, on devices that are not low on memory
        public boolean glideCacheEnabled; // the image cache switch, likewise
        public boolean glideDecodeEnabled; // the image decoding switch, likewise

        /**
         * Defaults used both for a fresh bean when no payload is loaded and for any key absent
         * from a parsed payload.
         */
        public ConfigBean() {
            enableShowMapTips = false;
            enableShowZmxy = false;
            enableShowXbxy = true;
            enableProductPreload = true;
            enableScanQRCode = true;
            enableFilbertProductListItemUse1080 = false;
            enableImageThumbnail = false;
            enableImageTransition = true;
            enableARGB8888 = true;
            enableRequestWebp = true;
            phxWeiboName = "示例旅居";
            phxWechatName = "示例旅居";
            phxServicePhone = "4000000000";
            mtServicePhone = "10100000";
            enableRetrofitCache = false;
            enableShowMoreProduct4Mt = true;
            enableUseRNUploadProduct = false;//是否使用RN进行房源审核
            enableUseRNCreateProduct = true;//是否使用RN进行发布房源
            enableUseRNFilterPage = false;//是否使用RN筛选页
            enableCheckCityIdCityName = false;
            enableSniffer = false;
            enableNavigateToRNKingKongHomepage = false;
            enableForbidenPeerConversation = false;
            enableDiscovery=false;
            enableNewService=false;
            enableRNDirect=false; //默认关闭Direct
            reportUsageDuration = -1; //默认无时间间隔
            enableAutoReplySetting=true;
            enableAutoReplyInsertMsg=true;
        }

        public boolean isEnableScanQRCode() {
            return enableScanQRCode;
        }

        public boolean isEnableImageThumbnail() {
            return enableImageThumbnail;
        }

        public boolean isEnableImageTransition() {
            return enableImageTransition;
        }

        public boolean isEnableARGB8888() {
            return enableARGB8888;
        }

        public boolean isEnableRequestWebp() {
            return enableRequestWebp;
        }

        public boolean isEnableLoganIntercept() {
            return enableLoganIntercept;
        }

        public boolean isGlidePreloadEnabled() {
            return glidePreloadEnabled;
        }

        public boolean isGlideCacheEnabled() {
            return glideCacheEnabled;
        }

        public boolean isGlideDecodeEnabled() {
            return glideDecodeEnabled;
        }

        public String getPhxWeiboName() {
            return phxWeiboName;
        }

        public String getPhxWechatName() {
            return phxWechatName;
        }

        public String getPhxServicePhone() {
            return phxServicePhone;
        }

        public boolean isEnableRetrofitCache() {
            return enableRetrofitCache;
        }

        /**
         * When the field is null this returns a new empty map each time, so entries put into it
         * are not kept.
         */
        public Map<String, Boolean> getClearDiskCacheSwitch() {
            return clearDiskCacheSwitch != null ? clearDiskCacheSwitch : new HashMap<>();
        }

        public boolean isEnableSystemAlbum() {
            return enableSystemAlbum;
        }

        public boolean isEnableSniffer() {
            return enableSniffer;
        }

        /**
         * Unlike the map getters, this and the list and dictionary getters below return the field
         * as is, which is null when the JSON lacks the key.
         */
        public List<String> getPullSlidePageSpecialPhoneModel() {
            return pullSlidePageSpecialPhoneModel;
        }

        /**
         * 以String为值
         */
        public Map<String, String> getStringMap() {
            return stringMap != null ? stringMap : new HashMap<String, String>();
        }

        /**
         * 以double为值
         */
        public double getNumber(String key, double defaultValue) {
            // Example: with numberMap {"x": 2.0}, getNumber("x", 1) returns 2.0, while a missing
            // key, a JSON null value or a null map returns 1.0.
            if (numberMap != null) {
                Double value = numberMap.get(key);
                if (value != null) {
                    return value;
                }
            }
            return defaultValue;
        }

        /**
         * 以Boolean为值
         */
        public Map<String, Boolean> getSwitchMap() {
            return switchMap != null ? switchMap : new HashMap<String, Boolean>();
        }

        /**
         * 按key取Boolean值，不存在时返回默认值
         */
        public boolean getSwitchValue(String key, boolean defaultValue) {
            // A key mapped to JSON null counts as missing and yields defaultValue rather than an
            // unboxing error.
            if (switchMap != null) {
                Boolean value = switchMap.get(key);
                if (value != null) {
                    return value;
                }
            }
            return defaultValue;
        }

        public List<String> getQrCodeWhiteScheme() {
            return qrCodeWhiteScheme;
        }

        public List<String> getQrCodeBlackList() {
            return qrCodeBlackList;
        }


        public List<String> getRequestGetPathList() {
            return requestGetPathList;
        }

        public Map<String, String> getMrnPageCidDict() {
            return mrnPageCidDict;
        }

        public Map<String, Long> getNetQualityDict() {
            return netQualityDict;
        }

        /**
         * 按key取开关值，默认值为false
         */
        public boolean isSwitchOn(String key) {
            // Example: switchMap {"a": true} makes isSwitchOn("a") true and isSwitchOn("b") false.
            return getSwitchValue(key, false);
        }
    }

    public synchronized static
    @NonNull
    ConfigBean getConfig() {
        // Debug path: reuse the cached debug bean, else parse the debug JSON; a parse error falls
        // through to the regular config. When no debug JSON is stored, getDebugConfigJson falls
        // back to configJson, so in debug mode the bean is parsed from the regular JSON and then
        // cached in debugConfig.
        if (DebugUtils.isDebug() && DebugUtils.debugMode) {
            if (debugConfig != null) {
                return debugConfig;
            }
            if (!TextUtils.isEmpty(getDebugConfigJson())) { //调试环境下优先使用调试配置
                try {
                    debugConfig = new Gson().fromJson(getDebugConfigJson(), ConfigBean.class);
                    return debugConfig;
                } catch (Exception ignored) {
                }
            }
        }
        // The default bean is stored before preloadConfig runs; if Horn has a cached payload,
        // loadConfig replaces it, and the field is read again on return, so the caller gets the
        // loaded bean.
        if (config == null) {
            config = new ConfigBean();
            preloadConfig(PhoenixAtom.peekInstance().getContext());
        }
        return config;
    }

    public synchronized static
    @NonNull
    String getConfigJson() {
        // A non-empty debug JSON wins; otherwise a null configJson is replaced by "", so callers
        // never get null from this branch.
        if (DebugUtils.isDebug() && DebugUtils.debugMode) {
            String debugConfigJson = getDebugConfigJson();
            if (!TextUtils.isEmpty(debugConfigJson)) {
                return debugConfigJson;
            }
        }
        if (configJson == null) {
            configJson = "";
        }
        return configJson;
    }

    public synchronized static
    @NonNull
    JSONObject getConfigJsonObject() {
        // Same lookup order as getConfig, but building a JSONObject; a malformed debug JSON falls
        // through to the regular object.
        if (DebugUtils.isDebug() && DebugUtils.debugMode) {
            if (debugConfigJsonObject != null) {
                return debugConfigJsonObject;
            }
            if (!TextUtils.isEmpty(getDebugConfigJson())) { //调试环境下优先使用调试配置
                try {
                    debugConfigJsonObject = new JSONObject(getDebugConfigJson());
                    return debugConfigJsonObject;
                } catch (Exception ignored) {
                }
            }
        }
        // Same lazy default-then-preload step as in getConfig.
        if (configJsonObject == null) {
            configJsonObject = new JSONObject();
            preloadConfig(PhoenixAtom.peekInstance().getContext());
        }
        return configJsonObject;
    }

    public synchronized static
    @NonNull
    String getDebugConfigJson() {
        // Lookup order: the in-memory debug string, then the copy persisted by setDebugConfigJson,
        // then configJson.
        if (DebugUtils.isDebug() && DebugUtils.debugMode) {
            if (!TextUtils.isEmpty(debugConfigJson)) {
                return debugConfigJson;
            }

            // Reading the disk copy lets a debug override survive a restart until its expiry.
            String cachedJson = DiskCache.getInstance().getString("disk_key_debug_config_json");
            if (!TextUtils.isEmpty(cachedJson)) {
                debugConfigJson = cachedJson;
                return cachedJson;
            }
        }
        return configJson;
    }

    /**
     * The context is only checked for null; a null context returns without touching any field.
     */
    public static void loadConfig(Context context, String json) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            // configJson is assigned before parsing. If new JSONObject throws, the Gson step is
            // skipped, so config and configJsonObject keep their earlier values while configJson
            // already holds the new text.
            try {
                configJson = json;
                configJsonObject = new JSONObject(configJson);
                config = new Gson().fromJson(configJson, ConfigBean.class);
            } catch (Exception ignored) {
            }
            // These fallbacks fire only when nothing was loaded before, so the fields are never
            // left null.
            if (config == null) {
                config = new ConfigBean();
            }
            if (configJsonObject == null) {
                configJsonObject = new JSONObject();
            }
        } else {
            // An empty payload resets the bean and object to defaults but keeps the previous
            // configJson string.
            config = new ConfigBean();
            configJsonObject = new JSONObject();
        }
    }

    public static boolean preloadConfig(Context context) {
        // Reads Horn's locally cached payload synchronously; nothing is fetched here.
        String cache = Horn.accessCache("phoenix_android");
        if (!TextUtils.isEmpty(cache)) {
            loadConfig(context, cache);
            Log.d("PhoenixHorn", "preload :" + cache);
            return true;
        } else {
            // With no cache, a listener is registered so a later Horn delivery still reaches
            // loadConfig, and false tells the caller defaults are in use.
            registerHornListener();
            Log.e("PhoenixHorn", "preload error");
            return false;
        }
    }

    /**
     * Same as preloadConfig but without registering a listener on an empty cache, leaving that
     * choice to the caller.
     */
    public static boolean preloadConfigFromCache(Context context) {
        String cache = Horn.accessCache("phoenix_android");
        if (!TextUtils.isEmpty(cache)) {
            loadConfig(context, cache);
            Log.d("PhoenixHorn", "preload :" + cache);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The value is persisted even when empty, so an empty string clears the override across
     * restarts.
     */
    public static boolean setDebugConfigJson(String json) {
        try {
            debugConfigJson = json;
            //保存一个月
            DiskCache.getInstance().putString("disk_key_debug_config_json", debugConfigJson, 1000 * 60 * 60 * 24 * 30L);
            if (TextUtils.isEmpty(debugConfigJson)) {
                debugConfig = null;
            } else {
                debugConfig = new Gson().fromJson(json, ConfigBean.class);
            }
            return true;
        } catch (Exception ignored) {
            debugConfig = null;
            return false;
        }
    }

    /**
     * Thin entry point for Horn results; all parsing and defaults live in loadConfig.
     */
    public static void applyConfig(Context context, String result) {
        loadConfig(context, result);
    }

    public static void fetchConfig(Context context, HornCallback callback) {
        // Asks Horn for its cached payload through a callback. A non-empty result is applied and
        // forwarded; an empty one triggers registration for later updates.
        Horn.accessCache("phoenix_android", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        LogUtils2.logDebug("PhoenixHorn", "preload :" + s);
                        PhxDynamicCfgMgr.applyConfig(context, s);
                        if (callback != null) {
                            callback.onChanged(b, s);
                        }
                    } else {
                        LogUtils2.logError("PhoenixHorn", "preload error");
                        // Registration passes the current user mode and id to Horn; they are read
                        // once, when this map is built.
                        Horn.register("phoenix_android", new HornCallback() {
                            @Override
                            public void onChanged(boolean b, String s) {
                                // When Horn reports the config as disabled (b false), an empty
                                // string is applied, which resets the bean and object to defaults.
                                applyConfig(PhoenixAtom.peekInstance().getContext(), b ? s : "");
                                LogUtils2.logDebug("PhoenixHorn", "horn enable:" + b);
                                LogUtils2.logDebug("PhoenixHorn", "horn result:" + s);
                                if (callback != null) {
                                    callback.onChanged(b, s);
                                }
                            }
                        }, new HashMap<String, Object>() {
                            {
                                this.put("userMode", UserDataRepository.getUserMode());
                                this.put("userId", UserDataRepository.getUserId());
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception thrown while applying or registering in this callback is
                    // reported to the caller as (false, null) instead of propagating.
                    if (callback != null) {
                        callback.onChanged(false, null);
                    }
                }
            }
        });
    }

    /**
     * Same registration as the empty-cache path of fetchConfig, but with no caller callback;
     * failures during registration are swallowed.
     */
    public static void registerHornListener() {
        try {
            Horn.register("phoenix_android", new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    // A disabled result is passed on as "", which makes loadConfig restore the
                    // defaults.
                    applyConfig(PhoenixAtom.peekInstance().getContext(), b ? s : "");
                    LogUtils2.logDebug("PhoenixHorn", "horn enable:" + b);
                    LogUtils2.logDebug("PhoenixHorn", "horn result:" + s);
                }
            }, new HashMap<String, Object>() {
                {
                    this.put("userMode", UserDataRepository.getUserMode());
                    this.put("userId", UserDataRepository.getUserId());
                }
            });
        } catch (Exception ignored) {
        }
    }
}
