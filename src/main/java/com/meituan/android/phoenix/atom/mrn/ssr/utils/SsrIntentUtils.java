/*
 * Reads the data URI of the Intent that started an activity, either to fetch one query parameter
 * or to return the whole URL. The "ssr_enable" parameter is combined with the global
 * SSRConfigManager switch to decide whether SSR is on for that page.
 */
package com.meituan.android.phoenix.atom.mrn.ssr.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.phoenix.atom.mrn.ssr.SSRConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SsrIntentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getQueryParameter(Activity activity, String param) {
        // If PatchProxy has a redirect for this method id, its result is returned instead of
        // running the body.
        if (PatchProxy.isSupport(new Object[]{activity, param}, null, changeQuickRedirect, 9379147)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity, param}, null, changeQuickRedirect, 9379147);
        }

        // Expects a non-null activity. A missing Intent, a missing data URI or an absent parameter
        // each produce null.
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter(param);
            }
        }
        return null;
    }

    public static String getUrl(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 7605417)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 7605417);
        }
        // Unlike getQueryParameter, a null activity returns null here instead of being
        // dereferenced.
        if (activity == null) return null;
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.toString();
            }
        }
        return null;
    }

    public static boolean isSsrEnabled(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 10844889)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 10844889);
        }
        // Both conditions must hold. The parameter must equal exactly "true", so "TRUE" or "1"
        // count as off. The URL check runs first, so SSRConfigManager is not consulted when the
        // flag is absent.
        return "true".equals(getQueryParameter(activity, "ssr_enable")) && SSRConfigManager.getInstance().isSsrEnabled();
    }
}
