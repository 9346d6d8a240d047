/*
 * Looks up a User-Agent string for a JS host, preferring the host's configured value and otherwise
 * reading it from the web view settings. Both lookups return an empty string rather than null when
 * an object is missing or an error occurs, and both take the PatchProxy redirect first when it is
 * supported.
 */
package com.sankuai.titans.protocol.webadapter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.webcompat.CompatWebView;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;

public class UserAgentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * get User-Agent of the web view's settings
     */
    public static String getUserAgent(JsHost2 host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, 13477367)) {
            return (String) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, 13477367);
        }
        String userAgent = "";
		try {
            // Each link from host to web holder, web view and settings is null-checked; a missing
            // link or any exception leaves the empty default.
            if (host != null) {
				JsHostWebHolder holder = host.getWebHolder();
                if (holder != null) {
					CompatWebView system = holder.getWebView();
                    if (system != null && system.getSettings() != null)
                        userAgent = system.getSettings().getUserAgentString();
                }
            }
        } catch (Exception e) {

        }
        return userAgent;
    }

    public static String getUserAgentFromHost(JsHost2 host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, 14639340)) {
            return (String) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, 14639340);
        }
        String userAgent = "";
        try {
            // A null host, a missing config, or a null or empty configured value all lead to the
            // web view lookup below.
            if (host != null && host.getHostConfig() != null) {
                userAgent = host.getHostConfig().getUserAgent();
            }
            // fall back to the web view's own User-Agent
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = getUserAgent(host);
            }
        } catch (Exception e) {
        }
        return userAgent;
    }
}
