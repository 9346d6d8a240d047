/*
 * Static device helpers covering screen size and memory class, receiver registration that cannot
 * throw, font-scale reset, current page id lookup, bar heights, dp conversion, latitude/longitude
 * string parsing, channel and build-time lookup, and emulator detection. Every method first asks
 * PatchProxy whether a redirect is supported for the shared changeQuickRedirect field and the
 * method's own numeric id; if so, the dispatched value is returned and the body is skipped. Screen
 * width, screen height and the low-memory verdict are cached in static fields, and setScreenInfo
 * can overwrite the sizes. isLowMemoryDevice combines the screen-size, heap and low-RAM helpers,
 * and the point helpers share the "lat,lng" comma format. Several Context-taking methods fall back
 * to PhoenixAtom.peekInstance().getContext() when given null.
 */
package com.meituan.android.phoenix.atom.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;

import com.meituan.android.common.channel.ChannelReader;
import com.meituan.android.phoenix.atom.PhxAtomStrings;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Declared final and holding only static members, so callers use it without an instance.
 */
public final class DeviceUtils {

    /**
     * Written only by setScreenInfo; nothing in this class reads it back.
     */
    public static Context appContext;
    /**
     * Passed to PatchProxy at the top of every method; when no redirect is supported, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means not yet measured; any positive value is returned as is by getScreenHeight without
     * reading display metrics again.
     */
    public static int cachedScreenHeight = -1;
    public static int cachedScreenWidth = -1;
    /**
     * Stays null until isLowMemoryDevice finishes once without an exception, then holds that
     * verdict for later calls.
     */
    public static Boolean lowMemoryDevice;

    public static int getScreenWidth(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2550161)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2550161)).intValue();
        }
        // A value of 0 or below counts as unmeasured, so setScreenInfo(ctx, 0, h) makes the next
        // call measure the width again.
        int i = cachedScreenWidth;
        if (i > 0) {
            return i;
        }
        if (context == null) {
            context = PhoenixAtom.peekInstance().getContext();
        }
        // The assignment stores the width and returns it in one step, so later calls take the
        // cached branch above.
        return cachedScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7571815)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7571815)).intValue();
        }
        int i = cachedScreenHeight;
        if (i > 0) {
            return i;
        }
        if (context == null) {
            context = PhoenixAtom.peekInstance().getContext();
        }
        // Stores and returns the height in one step; as with the width, only setScreenInfo or a
        // non-positive cache makes it measure again.
        return cachedScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Overwrites both cached sizes with no check, so passing 0 or -1 makes the next getter read
     * display metrics again.
     */
    public static void setScreenInfo(Context context, int screenWidth, int screenHeight) {
        appContext = context;
        cachedScreenWidth = screenWidth;
        cachedScreenHeight = screenHeight;
    }

    /**
     * synchronized keeps two threads from computing and writing lowMemoryDevice at the same time.
     */
    public static synchronized boolean isLowMemoryDevice(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15299171)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15299171)).booleanValue();
        }
        if (lowMemoryDevice != null) {
            return lowMemoryDevice.booleanValue();
        }
        // Although annotated @NonNull, a null context is still handled by falling back to the
        // PhoenixAtom context.
        if (context == null) {
            context = PhoenixAtom.peekInstance().getContext();
        }
        try {
            boolean lowRam = isLowRamDevice((ActivityManager) context.getSystemService("activity"));
            // size in bytes of one full-screen bitmap at 4 bytes per pixel
            long screenBitmapSize = (long) (getScreenWidth(context) * getScreenHeight(context) * 4);
            // Either the platform reports a low-RAM device, or one screen-sized bitmap is more
            // than the share of the heap checked by isMemoryAboveThreshold. The result is cached
            // for all later calls.
            lowMemoryDevice = Boolean.valueOf(lowRam || isMemoryAboveThreshold(getMaxMemory(), screenBitmapSize));
            LogUtils2.logDebug(DeviceUtils.class.getCanonicalName(), "isLowMemoryDevice:" + lowMemoryDevice);
            return lowMemoryDevice.booleanValue();
        } catch (Exception e) {
            // On failure false is returned and nothing is cached, so the next call tries the check
            // again.
            return false;
        }
    }

    public static void registerReceiverSafely(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        Object[] objArr = {context, broadcastReceiver, intentFilter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7172621)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7172621);
        } else if (context != null && broadcastReceiver != null) {
            try {
                // From API level 33 the three-argument overload with a flags value is used, and
                // older levels use the two-argument form.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(broadcastReceiver, intentFilter, 4);
                } else {
                    context.registerReceiver(broadcastReceiver, intentFilter);
                }
            } catch (Throwable th) {
                // Any Throwable from registration is swallowed and reported as an analytics event
                // with string ids from PhxAtomStrings, so callers never see the failure.
                AnalyticsHelper.sendClickWithParams(context, context.getString(PhxAtomStrings.phx_atom_cid_custom), context.getString(PhxAtomStrings.phx_atom_act_custom_huawei_broadcast_limit));
            }
        }
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver broadcastReceiver) {
        Object[] objArr = {context, broadcastReceiver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9855800)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9855800);
            return;
        }
        if (context != null && broadcastReceiver != null) {
            try {
                // Unregistering a receiver that was never registered throws; the catch below turns
                // that into the same analytics event instead of a crash.
                context.unregisterReceiver(broadcastReceiver);
            } catch (Throwable th) {
                AnalyticsHelper.sendClickWithParams(context, context.getString(PhxAtomStrings.phx_atom_cid_custom), context.getString(PhxAtomStrings.phx_atom_act_custom_huawei_broadcast_limit));
            }
        }
    }

    public static Context resetFontScale(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3508980)) {
            return (Context) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3508980);
        }
        try {
            // fontScale is set on the configuration read from the context's resources, and a new
            // context is built from it. Any exception hands back the context that was passed in.
            Configuration configuration = context.getResources().getConfiguration();
            configuration.fontScale = 1.0f;
            return context.createConfigurationContext(configuration);
        } catch (Exception unused) {
            return context;
        }
    }

    public static String getCurrentPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16303046)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16303046);
        }
        // The page id is taken from the data Uri of the top activity in ActivityStack; with no
        // activity or no data, the method returns null.
        Activity topActivitySafe = ActivityStack.getTopActivitySafe();
        if (topActivitySafe != null) {
            Uri data = topActivitySafe.getIntent().getData();
            if (data != null) {
                // For the "/mrn" path, the mrn_component query value is looked up in the
                // dictionary from dynamic config. A null map, an empty component or an empty
                // mapped value all return null.
                if ("/mrn".equals(data.getEncodedPath())) {
                    String queryParameter = data.getQueryParameter("mrn_component");
                    Map<String, String> cidMap = PhxDynamicCfgMgr.getConfig().getMrnPageCidDict();
                    if (!(cidMap == null || TextUtils.isEmpty(queryParameter) || TextUtils.isEmpty(cidMap.get(queryParameter)))) {
                        str = cidMap.get(queryParameter);
                    }
                    return str;
                } else if (TextUtils.equals(data.getEncodedPath(), "/guest/main")) {
                    if (TextUtils.equals(data.getEncodedQuery(), "tabIndex=0")) {
                        return "c_4b1x3a7j";
                    }
                    if (TextUtils.equals(data.getEncodedQuery(), "tabIndex=1")) {
                        return "c_m7ctrfbf";
                    }
                }
            }
        }
        return null;
    }

    public static int getActionBarHeight(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2955075)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2955075)).intValue();
        }
        if (context == null) {
            context = PhoenixAtom.peekInstance().getContext();
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        // Returns the action bar size plus the status bar height, not the action bar alone. If the
        // theme lacks actionBarSize, resourceId is not a valid dimension and getDimensionPixelSize
        // throws.
        return context.getResources().getDimensionPixelSize(typedValue.resourceId) + getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6320491)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6320491)).intValue();
        }
        if (context == null) {
            context = PhoenixAtom.peekInstance().getContext();
        }
        // Looks up the platform's own "status_bar_height" dimen by name; getIdentifier returns 0
        // when it is absent, and the method then returns 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static int dpToPx(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14449284)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14449284)).intValue();
        }
        // Always uses the PhoenixAtom context's display metrics. The cast truncates toward zero,
        // so at density 1.5, 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(1, f, PhoenixAtom.peekInstance().getContext().getResources().getDisplayMetrics());
    }

    public static int dpToPxWithContext(Context context, float f) {
        Object[] objArr = {context, new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13346904)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13346904)).intValue();
        }
        if (context == null) {
            context = PhoenixAtom.peekInstance().getContext();
        }
        // Same conversion as dpToPx, but uses the given context's display metrics when one is
        // provided.
        return (int) TypedValue.applyDimension(1, f, context.getResources().getDisplayMetrics());
    }

    public static double[] parseLatLng(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6290991)) {
            return (double[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6290991);
        }
        // A null or empty string becomes "0.0,0.0". Input with fewer than two parts or unparsable numbers
        // yields {0.0, 0.0}. Parts after the second are ignored.
        if (TextUtils.isEmpty(str)) {
            str = getDefaultLatLng();
        }
        String[] split = str.split(",");
        double[] dArr = {0.0d, 0.0d};
        try {
            // With "31.2,121.5,7", split gives three parts, and only the first two are parsed into
            // {31.2, 121.5}.
            return new double[]{Double.valueOf(split[0]).doubleValue(), Double.valueOf(split[1]).doubleValue()};
        } catch (Exception unused) {
            return dArr;
        }
    }

    public static boolean isNonZeroPoint(double d, double d2) {
        Object[] objArr = {new Double(d), new Double(d2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12802600)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12802600)).booleanValue();
        }
        // A point is rejected only when both coordinates are exactly 0.0; {0.0, 5.0} counts as
        // non-zero.
        if (d == 0.0d && d2 == 0.0d) {
            return false;
        }
        return d != 0.0d || d2 != 0.0d;
    }

    public static boolean isValidPointString(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11945664)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11945664)).booleanValue();
        }
        if (str == null) {
            return false;
        }
        // String.split drops trailing empty parts, so "1," yields one part and fails the length
        // check, while ",5" keeps an empty first part and fails the equality check.
        String[] split = str.split(",");
        if (split.length < 2 || TextUtils.equals("", split[0]) || TextUtils.equals("", split[1])) {
            return false;
        }
        try {
            // For example, "1.5,2.5" is true and "0,0" is false. A non-numeric part such as "a,1"
            // throws and returns false.
            return isNonZeroPoint(Double.valueOf(split[0]).doubleValue(), Double.valueOf(split[1]).doubleValue());
        } catch (Exception unused) {
            return false;
        }
    }

    public static String getDefaultLatLng() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12915424)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12915424);
        }
        // parseLatLng uses this value in place of a null or empty input.
        return "0.0,0.0";
    }

    public static String getChannel(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1111933)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1111933);
        }
        // Passes the context straight to ChannelReader without the null fallback the other getters
        // use.
        return ChannelReader.getChannel(context);
    }

    public static String getBuildTime(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7718584)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7718584);
        }
        if (context == null) {
            context = PhoenixAtom.peekInstance().getContext();
        }
        String channelInfo = ChannelReader.getChannelInfo(context, "mtbuildtime");
        // A null or empty value from ChannelReader is turned into "", so callers never get null.
        return !TextUtils.isEmpty(channelInfo) ? channelInfo : "";
    }

    public static long getMaxMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2741485)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2741485)).longValue();
        }
        // The largest heap this VM will try to use, in bytes; isLowMemoryDevice passes it in as
        // the denominator.
        return Runtime.getRuntime().maxMemory();
    }

    public static boolean isMemoryAboveThreshold(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15235740)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15235740)).booleanValue();
        }
        boolean z = false;
        // A zero heap size returns true before the division, which would otherwise give Infinity
        // or NaN.
        if (j == 0) {
            return true;
        }
        // True when j2 is more than about 4% of j. A 1080x1920 screen gives 8,294,400 bytes;
        // against 268,435,456 the ratio is about 0.031, so false; against 134,217,728 it is about
        // 0.062, so true.
        if (((((double) j2) * 1.0d) / ((double) j)) > 0.03999999910593033d) {
            z = true;
        }
        return z;
    }

    @TargetApi(19)
    public static boolean isLowRamDevice(ActivityManager activityManager) {
        Object[] objArr = {activityManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12026766)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12026766)).booleanValue();
        }
        // ActivityManager.isLowRamDevice requires API level 19, as @TargetApi notes. A null
        // manager throws here, and isLowMemoryDevice catches that.
        if (activityManager.isLowRamDevice()) {
            return true;
        }
        return false;
    }

    public static boolean isEmulator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10421218)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10421218)).booleanValue();
        }
        try {
            // Any of three build properties is enough to return true: a hardware value containing
            // "goldfish", any non-empty kernel qemu value, or a product model equal to "sdk".
            boolean contains = getSystemProperty("ro.hardware").contains("goldfish");
            boolean z = true;
            boolean z2 = getSystemProperty("ro.kernel.qemu").length() > 0;
            if (!getSystemProperty("ro.product.model").equals("sdk")) {
                z = false;
            }
            if (z2 || contains || z) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public static String getSystemProperty(String str) throws Exception {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10849468)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10849468);
        }
        // android.os.SystemProperties is not public API, so its static get(String) is reached by
        // reflection; the class object is passed as the receiver, which the static call ignores.
        Class<?> cls = Class.forName("android.os.SystemProperties");
        return (String) cls.getMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{str});
    }
}
