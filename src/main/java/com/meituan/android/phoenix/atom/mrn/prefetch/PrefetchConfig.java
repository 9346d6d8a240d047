package com.meituan.android.phoenix.atom.mrn.prefetch;

import org.json.JSONObject;

public interface PrefetchConfig {
    JSONObject toJSONObject();

    void setJSONObject(JSONObject jsonObject);

    /**
     * Must be non-empty or prefetch fails; it keys the request, its cached result and cancel.
     */
    String uniqKey();

    String biz();

    String pageName();

    String requestKey();

    /**
     * 缓存到期时间
     *
     * @return 缓存时间
     */
    long cacheTime();

    /**
     * 是否启用消费
     *
     * @return true is 启用 false 表示消费结果后会删除本地缓存
     */
    boolean isReusable();
    /**
     * 是否使用缓存
     *
     * @return true is 使用
     */
    boolean useCache();
}
