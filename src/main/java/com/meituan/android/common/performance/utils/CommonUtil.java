/*
 * Static helpers that read device state through a Context stored by init, and that round or format
 * numbers to two decimal places. isNetworkConnected and isBackground query system services through
 * that Context, while convert and formatDouble use no stored state. Every method first asks
 * PatchProxy.isSupport whether a redirect is set in changeQuickRedirect and, if one is, returns
 * the result of PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.common.performance.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

public class CommonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All helpers share this field. It is null until init runs, and isNetworkConnected then
     * reports not connected.
     */
    private static Context sContext;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "01d79bac02da249ccede9e2e1b57d9c7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "01d79bac02da249ccede9e2e1b57d9c7", new Class[0], Void.TYPE);
        } else {
            sContext = null;
        }
    }

    public CommonUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03209dfe76f541d59ea512354f451ef5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03209dfe76f541d59ea512354f451ef5", new Class[0], Void.TYPE);
        }
    }

    /**
     * Stores the Context as given, and each later call replaces it.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "4a57be76fd00e06010aabced7e637ace", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "4a57be76fd00e06010aabced7e637ace", new Class[]{Context.class}, Void.TYPE);
        } else {
            sContext = context;
        }
    }

    public static boolean isNetworkConnected() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0e7c59935f43b0db5e21812810327865", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0e7c59935f43b0db5e21812810327865", new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean isConnected = false;
        if (sContext != null) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService("connectivity");
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // The result is true only for an active network that reports connected. A missing
                // Context, service or active network leaves it false.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }

    /**
     * Requires init to have run. Returns true when the app's main process is not listed as
     * foreground. sContext is not null-checked here.
     */
    public static boolean isBackground() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "24d18573ea78a29c205da45da40124d6", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "24d18573ea78a29c205da45da40124d6", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager am = (ActivityManager) sContext.getSystemService("activity");
        // the app's own process entry decides by its importance
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only the process whose name equals the package name is checked. Other processes of
            // the same app are skipped.
            if (info.processName.equals(sContext.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // When no process with the package name is found, the app counts as being in the
        // background.
        return true;

    }

    public static double convert(double value) {
        if (PatchProxy.isSupport(new Object[]{new Double(value)}, null, changeQuickRedirect, true, "aa08e780f96ee3567ba157c7b408895b", 6917529027641081856L, new Class[]{Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(value)}, null, changeQuickRedirect, true, "aa08e780f96ee3567ba157c7b408895b", new Class[]{Double.TYPE}, Double.TYPE)).doubleValue();
        }
        // new BigDecimal(double) holds the exact binary value of the double, so rounding applies
        // to that value and not to its printed decimal text.
        BigDecimal bg = new BigDecimal(value);
        // Mode 4 is BigDecimal.ROUND_HALF_UP. For example, 3.14159 becomes 3.14 and 0.125, which
        // is exact in binary, becomes 0.13.
        bg = bg.setScale(2, 4);
        return bg.doubleValue();
    }

    public static String formatDouble(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, null, changeQuickRedirect, true, "4f4f40b66bd50d582fe4f976136d7128", 6917529027641081856L, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(d)}, null, changeQuickRedirect, true, "4f4f40b66bd50d582fe4f976136d7128", new Class[]{Double.TYPE}, String.class);
        }
        // The value is rounded half up to two places using the default locale. So 0.125 gives
        // "0.13", and a locale that uses a decimal comma gives "0,13".
        return String.format("%.2f", new Double(d));
    }
}
