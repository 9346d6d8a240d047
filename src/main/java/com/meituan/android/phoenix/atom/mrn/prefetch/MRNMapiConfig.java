/*
 * Carries the settings for one mapi prefetch request and exposes them through the PrefetchConfig
 * accessors. Its unique key comes from PrefetchKeys.buildKey. Its JSON form is either an object
 * supplied through setJSONObject or a fresh serialization of the whole config.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * MRNMapi预取参数配置
 */
@Keep
public class MRNMapiConfig implements PrefetchConfig, Serializable {

    /**
     * Once set through setJSONObject, this object is returned by toJSONObject as is, instead of
     * serializing the fields.
     */
    public JSONObject jsonObject;
    // -------------------------------------参数加签、mapi接口参数------------------------------------
    public String key;          // 唯一标示 缓存唯一标识
    public String method;       // 请求方法名
    public Map<String, ?> params = new HashMap<>();          // 请求参数params
    public Map<String, ?> headers = new HashMap<>();      // http请求header
    public String bin;          // 网络编码
    public boolean compress = true;    // 是否压缩 默认为true
    // -------------------------------------MapiService初始化参数--------------------------------
    public String pageName;     // 页面名称
    public String biz;          // pageId
    public boolean signature = true;   // 是否签名  默认为true
    public boolean fabricat = false;    // 是否生成新的mapiService  默认为false
    public boolean failOver = false;    // 是否使用failOver策略  默认为false
    public boolean reusable = false;    // 健值是否可重用  默认为false
    // -------------------------------------------预取其他参数----------------------------------
    public boolean useCache = false;        // 是否使用缓存 默认为 false
    public long cacheTime = 10;             // 缓存超时时间
    public int cacheType = 0;               // 缓存类型


    public MRNMapiConfig() {
    }

    @Override
    public String biz() {
        return biz;
    }

    @Override
    public long cacheTime() {
        return cacheTime;
    }

    @Override
    public boolean isReusable() {
        return reusable;
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public String requestKey() {
        return key;
    }

    @Override
    public void setJSONObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            // An object set earlier is returned first. Otherwise the config is serialized with the
            // app model's toJson and parsed back into a JSONObject, and any exception during that
            // gives null, so callers must handle a null return.
            return (jsonObject != null) ? jsonObject :
                    new JSONObject(PhoenixAtom.peekInstance().getModel().get().toJson(this));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String uniqKey() {
        // The unique key is built from this config by PrefetchKeys and is distinct from the key
        // field, which requestKey returns.
        return PrefetchKeys.buildKey(this);
    }

    @Override
    public boolean useCache() {
        return useCache;
    }
}
