/*
 * Records, for each landing-page url taken from an incoming intent, whether the app was
 * cold-started when it came in. The static preload writes into the single instance's map, which
 * stays readable through getInstance().
 */
package com.meituan.android.lightbox.inter.preload;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 外链落地页的预拉取登记：链接中的url参数，及是否冷启动
 */
public class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();

    /**
     * A url seen again overwrites its earlier cold-start flag.
     */
    public final Map<String, Boolean> preloads = new ConcurrentHashMap<>();

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public static void preload(Application application, Intent intent, boolean isColdStart) {
        Uri data = intent == null ? null : intent.getData();
        // getQueryParameter throws on opaque URIs such as mailto:, so those are treated as having
        // no url.
        String url = data == null || !data.isHierarchical() ? null : data.getQueryParameter("url");
        // A missing or empty url registers nothing. ConcurrentHashMap would also reject a null
        // key.
        if (!TextUtils.isEmpty(url)) {
            INSTANCE.preloads.put(url, isColdStart);
        }
    }
}
