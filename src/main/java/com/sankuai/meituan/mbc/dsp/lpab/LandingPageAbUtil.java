/*
 * Decides whether a landing-page link must wait for an A/B decision by reading its
 * _isLandingPageAb query flag.
 */
package com.sankuai.meituan.mbc.dsp.lpab;

import android.net.Uri;

/**
 * 程序化落地页链接的判断
 */
public class LandingPageAbUtil {
    /**
     * @return 链接带有_isLandingPageAb=true时为程序化落地页，需等待决策
     */
    public static boolean isLandingPageUri(Uri uri) {
        // Opaque URIs are rejected before getQueryParameter, which throws on them; only a
        // case-insensitive "true" passes.
        return uri != null && uri.isHierarchical() && Boolean.parseBoolean(uri.getQueryParameter("_isLandingPageAb"));
    }
}
