/*
 * Copies one HttpCookie into the WebView cookie store once for each host in ALL_HOST. Each copy is
 * a Set-Cookie style string whose Domain is the host with a leading dot, so subdomains receive it
 * too. Path, expiry, Secure and HttpOnly are added only when they apply.
 */
package com.sankuai.meituan.android.knb.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.net.HttpCookie;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CookieUtil {

    final static List<String> ALL_HOST = Arrays.asList("site-a.example", "site-b.example", "site-c.example",
            "site-d.example", "site-e.example", "site-f.example", "site-g.example");

    public static void setCookie(HttpCookie cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null cookie or cookie manager means nothing is written.
        if (cookie != null && cookieManager != null) {
            for (String host : ALL_HOST) {
                StringBuilder sb = new StringBuilder();
                sb.append(cookie.getName() + "=" + cookie.getValue());
                sb.append("; Domain=." + host);

                if (!TextUtils.isEmpty(cookie.getPath())) {
                    sb.append("; Path=" + cookie.getPath());
                }

                if (cookie.getMaxAge() > 0) {
                    // The max-age is in seconds, so it is turned into an absolute date. For
                    // example, a max-age of 3600 gives now plus 3,600,000 ms. A max-age of zero or
                    // less adds no Expires, so the cookie lasts only for the session.
                    sb.append("; Expires=" + new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000).toString());
                }

                if (cookie.getSecure()) {
                    sb.append("; Secure");
                }

                // Only the cookie named token is marked HttpOnly, which keeps page scripts from
                // reading it.
                if ("token".equals(cookie.getName())) {
                    sb.append("; HttpOnly");
                }

                // Errors are swallowed for each host, so one failure does not stop the cookie from
                // being written for the remaining hosts.
                try {
                    cookieManager.setCookie(host, sb.toString());
                } catch (Throwable e) {
                }
            }
        }
    }
}
