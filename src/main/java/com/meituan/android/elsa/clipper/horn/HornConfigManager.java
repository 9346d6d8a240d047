/*
 * Loads codec settings from Horn remote configuration and serves them as a CodecConfig. init
 * registers one CodecConfigItem under the key elsa_clipper_enable. registerConfig first parses the
 * locally cached JSON, then installs a callback that parses again on each change, storing every
 * result in the item. getCodecConfig delegates to the inner HornConfigProvider, which reads the
 * item from the configs map. It falls back to a new default CodecConfig when init has not yet
 * created the map or when the stored value is null.
 */
package com.meituan.android.elsa.clipper.horn;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.ClipperConfigHolder;
import com.meituan.elsa.bean.config.CodecConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HornConfigManager implements CodecConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class loads, and getInstance always returns this same object.
     */
    public static final HornConfigManager instance = new HornConfigManager();

    public static HornConfigManager getInstance() {
        return instance;
    }


    /**
     * Null until init runs; init puts only the elsa_clipper_enable item in it.
     */
    public Map<String, HornConfig<?>> configs;
    /**
     * Always a HornConfigProvider that reads this manager's configs map.
     */
    public CodecConfigProvider provider;

    public HornConfigManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12263497)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12263497);
            return;
        }
        provider = new HornConfigProvider();
    }

    public void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16639641)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16639641);
            return;
        }
        // Horn debug mode follows ClipperConfigHolder.isDebug().
        Horn.debug(context, ClipperConfigHolder.isDebug());
        // A null path makes parseConfig read the whole JSON document as a CodecConfig.
        final CodecConfigItem encodeItem = new CodecConfigItem("elsa_clipper_enable", null);

        // The item is registered and given its cached value before the map exists, so a
        // getCodecConfig call in between still takes the configs == null branch and returns a
        // default.
        registerConfig(encodeItem);

        // Each init builds a new map, so calling init again drops earlier entries and runs
        // registerConfig again for the same key.
        configs = new HashMap<>();
        configs.put("elsa_clipper_enable", encodeItem);
    }

    //RESULT外部传入
    //path外部定义
    //key外部传入
    //Class外部传入
    public final <R> void registerConfig(final HornConfig<R> config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 8482123)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 8482123);
            return;
        }
        // The cache is read synchronously, so the value is usable before Horn reports any change.
        String cachedResult = Horn.accessCache(config.getKey());
        ElsaLogger.info("ElsaClipper_", "ElsaClipperHornManager", config.getKey() + " cached json:" + cachedResult);
        config.setValue(parseConfig(cachedResult, config.getPath(), config.getType()));
        // The first callback argument is ignored. Each call overwrites the value, so a payload
        // that fails to parse leaves it null until a good one arrives.
        Horn.register(config.getKey(), new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                ElsaLogger.info("ElsaClipper_", "ElsaClipperHornManager", config.getKey() + " result:" + s);
                config.setValue(parseConfig(s, config.getPath(), config.getType()));
            }
        });


    }

    public final <R> R parseConfig(String result, String path, Class<R> type) {
        if (PatchProxy.isSupport(new Object[]{result, path, type}, this, changeQuickRedirect, 2869482)) {
            return (R) PatchProxy.accessDispatch(new Object[]{result, path, type}, this, changeQuickRedirect, 2869482);
        }
        try {
            // With an empty or null path the whole string is parsed into type. Otherwise the
            // string must be a JSON object and only its top-level member named path is converted;
            // for example, path "a" on {"a":{...}} yields the inner object as R.
            if(TextUtils.isEmpty(path)) {
                return new Gson().fromJson(result, type);
            }
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            JsonElement element = object.get(path);
            return new Gson().fromJson(element, type);
        } catch (Throwable t) {
            ElsaLogger.error("ElsaClipper_", "ElsaClipperHornManager", t);
        }
        return null;
    }

    @Override
    public CodecConfig getCodecConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7444514)) {
            return (CodecConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7444514);
        }
        // Always delegates; the provider chooses between the stored config and a default.
        return provider.getCodecConfig();
    }

    /**
     * 从Horn获取参数的CodecConfigProvider实现类
     */
    public class HornConfigProvider implements CodecConfigProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Has no state of its own and reads the outer manager's configs map on every call.
         */
        public HornConfigProvider() {
            if (PatchProxy.isSupport(new Object[]{HornConfigManager.this}, this, changeQuickRedirect, 1975819)) {
                PatchProxy.accessDispatch(new Object[]{HornConfigManager.this}, this, changeQuickRedirect, 1975819);
            }
        }

        @Override
        public CodecConfig getCodecConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10270561)) {
                return (CodecConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10270561);
            }
            // Before init there is no map yet, so a new default is returned.
            if (configs == null) {
                return new CodecConfig();
            }
            //HornConfig取Config
            CodecConfigItem config = (CodecConfigItem) configs.get("elsa_clipper_enable");
            // The cast and this check rely on init having stored a CodecConfigItem under this key;
            // if the entry is missing, a NullPointerException is thrown here.
            Objects.requireNonNull(config);
            // A null value means the cache was empty or the last parse failed; in that case the
            // default is returned instead.
            if(config.getValue() != null) {
                return config.getValue();
            }
            return config.createDefault();
        }
    }

    public static class CodecConfigItem extends HornConfig<CodecConfig> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CodecConfigItem(String key, String path) {
            // Fixes the parse type to CodecConfig. The patch check can only run after super,
            // because Java requires the super call first.
            super(key, path, CodecConfig.class);
            if (PatchProxy.isSupport(new Object[]{key, path}, this, changeQuickRedirect, 7085789)) {
                PatchProxy.accessDispatch(new Object[]{key, path}, this, changeQuickRedirect, 7085789);
            }
        }

        /**
         * Returns a new object on every call, so no two callers share a default.
         */
        public CodecConfig createDefault() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3858932)) {
                return (CodecConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3858932);
            }
            return new CodecConfig();
        }
    }

}
