/*
 * Defines a document prefetch contract, where schedulePrefetch takes a PrefetchRequest describing
 * context, scene, enable flag, timeout, headers, keys, cacheability, URL and method, and prefetch
 * reports through PrefetchCallback either fetched content with its key, etag, content type,
 * version and cache expiry, or an error code and message.
 */
package com.meituan.android.neohybrid.protocol.helper;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface DocPrefetchHelper {

    interface PrefetchCallback {
        /**
         * 预拉取成功回调
         */
        void onSuccess(String prefetchKey, String content, String etag,
                       String contentType, String version, int cacheExpiredTime);

        /**
         * 预加载失败回调
         *
         * @param code     错误码
         * @param errorMsg 错误原因
         */
        void failed(int code, String errorMsg);
    }

    void schedulePrefetch(PrefetchRequest request);

    void prefetch(PrefetchCallback callback);

    interface PrefetchRequest {
        Context getContext();

        String getScene();

        boolean isPrefetchEnabled();

        long getTimeout();

        Map<String, String> headers();

        List<String> getPrefetchKeys();

        boolean isCacheable();

        String url();

        String getMethod();
    }
}
