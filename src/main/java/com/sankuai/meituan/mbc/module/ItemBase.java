/*
 * Base for items and groups parsed from JSON. It keeps the raw config object, a cache flag and a
 * per-instance extras map. An activation flag turns repeated added and removed calls into single
 * onAdded and onRemoved callbacks. getRegisterType reads the Register annotation of an object's
 * runtime class.
 */
package com.sankuai.meituan.mbc.module;

import android.content.res.Configuration;

import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.lib.Register;

import java.util.HashMap;
import java.util.Map;

/**
 * 条目与分组的基类：配置、激活状态与附加数据
 */
public abstract class ItemBase extends JsonModel {
    public static final String TAG = "MbcItem";

    public JsonObject config;
    public boolean isCache;
    public volatile boolean mIsActivated;
    /**
     * A plain HashMap with one instance per item, holding arbitrary values by key.
     */
    public final Map<String, Object> extras = new HashMap<>();

    /**
     * @return 类上{@link Register}注解的类型名，无注解时为null
     */
    public static String getRegisterType(Object object) {
        Register register = object.getClass().getAnnotation(Register.class);
        return register == null ? null : register.type();
    }

    public void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        // Passes whatever getJsonObject returns, null included, so a re-parse can clear an earlier
        // config; a null json leaves everything untouched.
        parseConfig(JsonUtils.getJsonObject(json, "config"));
    }

    public void parseConfig(JsonObject config) {
        this.config = config;
    }

    public boolean isValid() {
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * 加入页面：首次加入时回调onAdded
     */
    public final void added() {
        // Calling added twice fires onAdded only once; after removed resets the flag, the next
        // added fires it again.
        if (!mIsActivated) {
            mIsActivated = true;
            onAdded();
        }
    }

    /**
     * 移出页面：已加入时回调onRemoved
     */
    public final void removed() {
        if (mIsActivated) {
            mIsActivated = false;
            onRemoved();
        }
    }

    public void onAdded() {
    }

    public void onRemoved() {
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
}
