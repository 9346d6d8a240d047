package com.meituan.android.payaccount.paymanager.bean;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.utils.dynamiclayout.CacheUtils;

import java.io.Serializable;

/**
 * The biometric settings rows last fetched, kept in a file under cachePath so that the page shows
 * them at once next time, for the user they were fetched for only.
 */
public class BiometricInfoCache implements Serializable {
    private static final long serialVersionUID = 1L;

    public transient String cachePath;
    private BiometricPageData pageData;

    /** The cache kept at cachePath, or an empty one. */
    public static BiometricInfoCache load(Context context, String cachePath) {
        Object cached = CacheUtils.readObject(cachePath);
        BiometricInfoCache cache = cached instanceof BiometricInfoCache ? (BiometricInfoCache) cached : new BiometricInfoCache();
        cache.cachePath = cachePath;
        return cache;
    }

    /** The rows kept for the signed-in user, or null. */
    public BiometricPageData getCurrentPageData() {
        if (pageData == null || !TextUtils.equals(pageData.getUserId(), PayConfig.getUserId())) {
            return null;
        }
        return pageData;
    }

    public void savePageData(Context context, BiometricPageData data) {
        pageData = data;
        CacheUtils.writeObject(cachePath, this);
    }
}
