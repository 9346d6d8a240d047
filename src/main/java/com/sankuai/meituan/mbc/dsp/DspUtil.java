/*
 * Helpers for DSP launches: they read boolean flags from an intent's extras or data URI, detect a
 * device's magic-window mode from the resource configuration text, and manage one shared page
 * listener. dispatchDspIntent registers a single static TargetPageRedirector when a DSP intent
 * should be watched, and unregisters it otherwise. On the first page start flagged as a target
 * page, the redirector fires a VIEW intent limited to the app's own package, sets two tracker
 * flags and unregisters itself through removeTargetPageListener. isMagicWindowSupported gates
 * getMagicWindowManufacturer, and both search the text from getConfigString.
 */
package com.sankuai.meituan.mbc.dsp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.mmp.main.TargetPageListener;
import com.meituan.mmp.main.TargetPageListenerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mbc.dsp.core.DspActivityTracker;
import com.sankuai.meituan.mbc.dsp.core.DspCoreHelper;

import java.lang.ref.WeakReference;

public class DspUtil {
    /**
     * Redirect hook checked at the top of each method here. When PatchProxy.isSupport accepts it
     * for the method's id, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by dispatchDspIntent. removeTargetPageListener unregisters it but leaves the
     * field set, so later calls reuse the same instance and the context it captured first.
     */
    public static TargetPageListener targetPageListener;

    public static class TargetPageRedirector extends TargetPageListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly so the static listener does not keep the context from being collected. Once
         * the context is gone, onPageStart does nothing.
         */
        public WeakReference<Context> contextRef;

        public TargetPageRedirector(Context context) {
            Object[] args = {context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 894070)) {
                PatchProxy.accessDispatch(args, this, redirect, 894070);
            } else {
                contextRef = new WeakReference<>(context);
            }
        }

        @Override
        public void onPageStart(String pageName, Intent intent) {
            Object[] args = {pageName, intent};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 16395690)) {
                PatchProxy.accessDispatch(args, this, redirect, 16395690);
                return;
            }
            // Reads only the extra, unlike isTargetPage, which also falls back to the intent's
            // data URI.
            boolean isTargetPage = intent.getBooleanExtra("_isTargetPage", false);
            Context context = contextRef.get();
            if (isTargetPage && context != null) {
                // Written onto the starting page's own intent, not onto homeIntent, so that page
                // carries the flag.
                intent.putExtra("_isMainStarted", true);
                Intent homeIntent = new Intent("android.intent.action.VIEW", Uri.parse("iapp://www.app.example"));
                homeIntent.setPackage(context.getPackageName());
                homeIntent.setFlags(268435456);
                context.startActivity(homeIntent);
                DspActivityTracker.setActivityFlag("com.sankuai.meituan.mbc.dsp.DspActivity", true);
                DspActivityTracker.setActivityFlag("com.sankuai.meituan.mbc.dsp.TransitActivity", true);
                // Unregistering after the first hit means the redirect fires at most once per
                // registration.
                removeTargetPageListener();
            }
        }
    }

    /**
     * The values equal the literal strings getMagicWindowManufacturer returns; that method is
     * marked with this annotation.
     */
    public @interface MagicWindowManufacturer {
        String HUAWEI = "huawei";

        String NONE = "none";

        String OPPO = "oplus";

        String OTHER = "other";

        String VIVO = "vivo";

        String XIAOMI = "xiaomi";
    }

    /**
     * Registers only when the intent is a DSP intent and shouldListen is true; any other
     * combination unregisters. The listener is built once, with the context of the first
     * qualifying call, and later contexts are ignored.
     */
    public static void dispatchDspIntent(Intent intent, boolean shouldListen, Context context) {
        Object[] args = {intent, Byte.valueOf(shouldListen ? (byte) 1 : 0), context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1655374)) {
            PatchProxy.accessDispatch(args, null, redirect, 1655374);
        } else if (DspCoreHelper.isDspIntent(intent) && shouldListen) {
            if (targetPageListener == null) {
                targetPageListener = new TargetPageRedirector(context);
            }
            TargetPageListenerManager.register(targetPageListener);
        } else {
            removeTargetPageListener();
        }
    }

    /**
     * Looks in order at a boolean extra, then at a query parameter of a hierarchical data URI,
     * then at a plain text scan of that URI. A null intent, an empty key, a missing or opaque URI,
     * or an exception in the URI branch gives false. An extra set to false wins over a URI that
     * says true.
     */
    public static boolean getBooleanParam(Intent intent, String key) {
        Object[] args = {intent, key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7962772)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 7962772)).booleanValue();
        }
        boolean result = false;
        if (!(intent == null || TextUtils.isEmpty(key))) {
            if (intent.hasExtra(key)) {
                result = intent.getBooleanExtra(key, false);
            } else {
                Uri data = intent.getData();
                if (data != null && data.isHierarchical()) {
                    try {
                        String queryValue = data.getQueryParameter(key);
                        if (!TextUtils.isEmpty(queryValue)) {
                            // parseBoolean ignores case and treats any other text as false, so
                            // "TRUE" gives true and "1" gives false.
                            return Boolean.parseBoolean(queryValue);
                        }
                        // Fall back to scanning the raw URI string for the key's value
                        String uri = data.toString();
                        int keyIndex = uri.indexOf(key);
                        // The key must be found after index 0. The test then starts three
                        // characters past the key's end; for example, key "k" at index 10 is
                        // tested from index 14. If that index is past the end, substring throws,
                        // the catch prints it, and the method returns false.
                        return keyIndex > 0 ? uri.substring(key.length() + keyIndex + 3).startsWith("true") : false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static String getConfigString(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10547368)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 10547368);
        }
        // Throws on a null context; only isMagicWindowSupported checks for null before calling
        // this.
        return context.getResources().getConfiguration().toString();
    }

    @MagicWindowManufacturer
    public static String getMagicWindowManufacturer(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1230179)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 1230179);
        }
        // Also covers a null context, which yields "none" before the configuration is read.
        if (!isMagicWindowSupported(context)) {
            return "none";
        }
        try {
            String configString = getConfigString(context);
            // The order matters because each marker also passes the broader test in
            // isMagicWindowSupported, so the first specific match wins. For example,
            // "oplus-magic-windows" passes the support check through "magic-windows" and returns
            // "oplus". Text with only "multi-landscape" returns "vivo", and "abc-magic-windows"
            // returns "other".
            if (configString.contains("hwMultiwindow-magic") || configString.contains("hw-magic-windows")) {
                return "huawei";
            }
            if (configString.contains("oplus-magic-windows")) {
                return "oplus";
            }
            if (configString.contains("miui-magic-windows")) {
                return "xiaomi";
            }
            return configString.contains("multi-landscape") ? "vivo" : "other";
        } catch (Throwable ignored) {
            return "none";
        }
    }

    public static boolean isDirectChannelBack(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7395055)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 7395055)).booleanValue();
        }
        // Uses the same lookup order as getBooleanParam: the extra first, then the data URI.
        return getBooleanParam(intent, "_isDirectChannelBack");
    }

    public static boolean isMagicWindowSupported(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13307767)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 13307767)).booleanValue();
        }
        if (context == null) {
            return false;
        }
        try {
            String configString = getConfigString(context);
            // Any one of the three substrings suffices; "Multiwindow-magic" also matches inside
            // "hwMultiwindow-magic".
            if (configString.contains("Multiwindow-magic") || configString.contains("magic-windows") || configString.contains("multi-landscape")) {
                return true;
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isTargetPage(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1746101)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 1746101)).booleanValue();
        }
        return getBooleanParam(intent, "_isTargetPage");
    }

    public static void removeTargetPageListener() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2026811)) {
            PatchProxy.accessDispatch(args, null, redirect, 2026811);
            return;
        }
        // Does nothing before the first registration, and the field is not cleared afterwards.
        if (targetPageListener != null) {
            TargetPageListenerManager.unregister(targetPageListener);
        }
    }
}
