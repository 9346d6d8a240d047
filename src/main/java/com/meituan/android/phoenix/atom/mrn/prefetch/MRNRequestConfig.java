/*
 * Carries the settings for one MRN network-request prefetch: url, base url, channel, and the
 * params, headers, data and options maps. It implements PrefetchConfig the same way as
 * MRNMapiConfig. uniqKey comes from PrefetchKeys.buildKey, and toJSONObject prefers an object set
 * through setJSONObject.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class MRNRequestConfig implements PrefetchConfig, Serializable {

    // -------------------------------------预取公共参数配置----------------------------------
    public String key;          // 唯一标示 缓存唯一标识
    // -------------------------------------预取其他参数配置----------------------------------
    public String url;         // mapi url
    public String method;      // 请求方法 GET POST
    public String biz;         // pageId
    public boolean useCache = false;        // 是否使用缓存 默认为 false
    /**
     * Unlike useCache, this field has no initializer, so it starts as Java's default false.
     */
    public boolean reusable;    // 健值是否可重用  默认为false
    public long cacheTime = 10;             // 缓存超时时间

    // -------------------------------------mrn 参数加签、mapi接口参数------------------------------------
    public String pageName;    // 页面名称
    public String baseURL;     // 基础url
    public String contentType;
    public String mrnChannel;  // mrn的params字段
    public Map<String, ?> params;          // 请求参数params
    public Map<String, ?> headers;      // http请求header
    public Map<String, ?> data;   //mapi网络请求参数
    public Map<String, ?> options; //mapi网络请求配置

    /**
     * All four maps are created here, so they start empty rather than null for code that fills
     * them in.
     */
    public MRNRequestConfig() {
        params = new HashMap<>();
        data = new HashMap<>();
        headers = new HashMap<>();
        options = new HashMap<>();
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
            // Returns the stored object if there is one; otherwise it serializes this config
            // through the app model's toJson and parses the result, and any failure gives null.
            return (jsonObject != null) ? jsonObject :
                    new JSONObject(PhoenixAtom.peekInstance().getModel().get().toJson(this));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String uniqKey() {
        return PrefetchKeys.buildKey(this);
    }

    @Override
    public boolean useCache() {
        return useCache;
    }

    /**
     * Read by toJSONObject and stays null until setJSONObject is called.
     */
    public JSONObject jsonObject;
}
