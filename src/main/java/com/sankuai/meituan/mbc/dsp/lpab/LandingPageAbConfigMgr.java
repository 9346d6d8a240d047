/*
 * Loads the landing-page A/B settings from the Horn cache entry "mbc_config_android", takes its
 * "dsp_lpab_config" object and turns it into a Config through the custom deserializer registered
 * in the constructor. refresh() drives the sequence: loadConfig() stores a newly parsed config
 * through setConfig(), and only when loading succeeded does applyConfig() pass its connectTimeout
 * to AbConfigDispatcher. The shared instance lives in InstanceHolder and is built when that holder
 * class is first initialized.
 */
package com.sankuai.meituan.mbc.dsp.lpab;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * 落地页AB测试配置管理器
 *
 * @description 功能 API:
 * 1.从 ab 配置中应用内容到 lpab 业务层
 */
public class LandingPageAbConfigMgr {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 集中管理 JSON 解析
    public Gson gson;
    /**
     * Last config accepted by setConfig; null until a load succeeds, and applyConfig does nothing
     * while it is null. It is written under the class lock but read without it.
     */
    public Config config;

    /**
     * 重新执行所有落地页ab配置应用逻辑
     */
    public void applyConfig() {
        // When a Robust patch covers this method, PatchProxy runs the patched body and the
        // original body returns at once; most methods here open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15354279)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15354279);
            return;
        }
        if (config == null) {
            return;
        }

        // 设置 connect_timeout
        AbConfigDispatcher.getInstance().setConnectTimeout(config.connectTimeout);
    }

    public static LandingPageAbConfigMgr getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15059981)) {
            return (LandingPageAbConfigMgr) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15059981);
        }
        // The JVM initializes the holder class on first use, which creates the single instance
        // lazily and thread-safely without explicit locking.
        return InstanceHolder.getInstance();
    }

    public LandingPageAbConfigMgr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14783688)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14783688);
            return;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();

        // This Config instance serves only as the adapter, so gson.fromJson(..., Config.class)
        // calls its deserialize method instead of mapping fields by name.
        gsonBuilder.registerTypeAdapter(Config.class, new Config());

        gson = gsonBuilder.create();
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final LandingPageAbConfigMgr instance = new LandingPageAbConfigMgr();

        public static LandingPageAbConfigMgr getInstance() {
            return instance;
        }
    }

    /**
     * @return 是否有可用的配置项
     */
    public boolean loadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3092649)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3092649);
        }
        // This local shadows the field; the field changes only through setConfig.
        Config config = null;
        String rc = Horn.accessCache("mbc_config_android");
        if (TextUtils.isEmpty(rc)) {
            return false;
        }
        try {
            // Malformed JSON, a non-object root or a missing "dsp_lpab_config" node all leave
            // config null here, so the method reports false.
            JsonObject rootNode = new JsonParser().parse(rc).getAsJsonObject();
            JsonObject configNode = rootNode.getAsJsonObject("dsp_lpab_config");
            config = gson.fromJson(configNode, Config.class);
        } catch (Throwable ignored) {
        }
        // deserialize returns null rather than throwing when "connect_timeout" is absent or not
        // numeric.
        if (config == null) {
            return false;
        }
        // True is returned even when setConfig ignores an equal config, so refresh() re-applies an
        // unchanged timeout.
        setConfig(config);
        return true;

    }

    public final void setConfig(Config config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 15686152)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 15686152);
            return;
        }
        // Equality compares only connectTimeout, so a reload with the same timeout keeps the
        // stored instance.
        if (config == null || config.equals(this.config)) {
            return;
        }
        synchronized (LandingPageAbConfigMgr.class) {
            this.config = config;
        }
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11445615)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11445615);
            return;
        }
        // On an empty cache or a parse failure, applyConfig is skipped and the dispatcher is not
        // called.
        if (loadConfig()) {
            applyConfig();
        }
    }

    public static class Config implements JsonDeserializer<Config> {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 网络配置
        public int connectTimeout;

        @Override
        public Config deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 1571488)) {
                return (Config) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 1571488);
            }
            try {
                Config config = new Config();
                JsonObject rootNode = json.getAsJsonObject();
                JsonElement timeoutNode = rootNode.get("connect_timeout");
                // For {"connect_timeout": 5000} this yields connectTimeout 5000; a missing key
                // makes get() return null, so this line throws and the catch below returns null.
                config.connectTimeout = timeoutNode.getAsInt();
                return config;
            } catch (Throwable e) {
                return null;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 15637866)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 15637866);
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Config config = (Config) o;
            // Consistent with hashCode, which also hashes only connectTimeout.
            return connectTimeout == config.connectTimeout;
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14087776)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14087776);
            }
            return Objects.hash(connectTimeout);
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2284325)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2284325);
            }
            return "Config{" +
                    "connectTimeout=" + connectTimeout +
                    '}';
        }
    }

}
