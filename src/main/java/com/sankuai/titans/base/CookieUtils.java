/*
 * Copies cookie entries from a CookieService into the WebView's cookie manager. syncCookies walks
 * each key and turns the marker value into an empty string. It then wraps the key, value, url and
 * the key's domains in a CookieData and hands it to applyCookies, which writes the value once per
 * domain. Failures are recorded as preset-cookie-failure WebEvents: per domain when setCookie
 * throws, and per key when applyCookies returns false.
 */
package com.sankuai.titans.base;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.services.CookieService;
import com.sankuai.titans.protocol.webadapter.WebCookieManager;
import com.sankuai.titans.protocol.webcompat.WebViewCompat;
import com.sankuai.titans.statistics.impl.StatisticsManager;
import com.sankuai.titans.statistics.impl.container.WebEvent;

import java.util.Set;

/**
 * 用于同步容器cookie
 */
public class CookieUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean applyCookies(WebViewCompat wvCompat, CookieData cookieData) {
        Object[] objArr = {wvCompat, cookieData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each method here first asks PatchProxy whether a patch handles the call. If one does,
        // its result is returned and the body below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12170239)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12170239);
        }
        WebCookieManager webViewCookieManager;
        if (cookieData == null) {
            return false;
        }
        // Fetching the manager can throw. The error is logged and treated like a null manager, so
        // the method returns false instead of propagating.
        try {
            webViewCookieManager = wvCompat.getWebViewCookieManager();
        } catch (Throwable t) {
            TitansRuntime.getServices().getLogger().error("CookieUtils", "setCookie", t);
            webViewCookieManager = null;
        }
        if (webViewCookieManager == null) {
            return false;
        }
        Set<String> domains = cookieData.getDomains();
        if (domains == null || domains.size() == 0) {
            return false;
        }
        // Domains whose value is empty are skipped silently. A throwing setCookie is recorded and
        // the loop continues, and true is still returned. So true means a manager and a non-empty
        // domain set were present, not that every write worked.
        for (String domain : domains) {
            String cookieValue = cookieData.getCookieValue(domain);
            if (!TextUtils.isEmpty(cookieValue)) {
                try {
                    webViewCookieManager.setCookie(domain, cookieValue);
                } catch (Throwable t) {
                    WebEvent event = WebEvent.createPresetCookieFailure("21.0.5", "[host:" + domain +  ",result:" + cookieValue + ",catch exception:" + Log.getStackTraceString(t) +"]");
                    StatisticsManager.getContainer().record(event);
                }
            }
        }
        return true;
    }

    public static void syncCookies(WebViewCompat wvCompat, CookieService cookieService, String url) {
        Object[] objArr = {wvCompat, cookieService, url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12631706)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12631706);
            return;
        }
        if (cookieService == null) {
            return;
        }

        Set<String> keys = cookieService.getKeys();
        if (keys == null) {
            return;
        }

        String value;
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                value = cookieService.getValue(key);
                if (!TextUtils.isEmpty(value)) {
                    // 特殊标记值表示空的cookie值
                    if ("TITANS_COOKIE_EMPTY_VALUE".equals(value)) {
                        value = "";
                    }
                    Set<String> domains = cookieService.getDomains(key);
                    if (domains != null && domains.size() != 0) {
                        // Keys with an empty name, an empty value or no domains are skipped
                        // without any event. Only a false from applyCookies is recorded below.
                        CookieData cookieData = new CookieData(key, value, url);
                        cookieData.setDomains(domains);
                        cookieData.setFlags(13848280);
                        if (!applyCookies(wvCompat, cookieData)) {
                            WebEvent event = WebEvent.createPresetCookieFailure("21.0.5", "setCookie return false");
                            StatisticsManager.getContainer().record(event);
                        }
                    }
                }
            }
        }
    }
}
