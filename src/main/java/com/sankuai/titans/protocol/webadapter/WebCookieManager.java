package com.sankuai.titans.protocol.webadapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.webkit.ValueCallback;

public interface WebCookieManager {

    /**
     * Setup one http cookie
     *
     * @param url    url the cookie belongs to
     * @param cookie cookie string in Set-Cookie header format
     */
    void setCookie(String url, String cookie);

    /**
     * Return the cookie for specific url
     *
     * @param url url for the cookie, for example: target site domain
     */
    String getCookie(String url);

    /**
     * Callers must check the API level is at least LOLLIPOP before calling. The callback may be
     * null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void removeAllCookies(@Nullable ValueCallback<Boolean> callback);

    /**
     * Same LOLLIPOP requirement as removeAllCookies, and the callback may likewise be null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void removeSessionCookies(@Nullable ValueCallback<Boolean> callback);
}
