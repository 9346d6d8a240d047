/*
 * Builds the "biz:pageName:requestKey" key, so ("hotel", "list", "q1") gives "hotel:list:q1"; a
 * null part prints as "null".
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.NonNull;

public final class PrefetchKeys {

    public static String buildKey(@NonNull PrefetchConfig config) {
        return buildKey(config.biz(), config.pageName(), config.requestKey());
    }

    public static String buildKey(String biz, String pageName, String requestKey) {
        return String.format("%s:%s:%s", biz, pageName, requestKey);
    }
}
