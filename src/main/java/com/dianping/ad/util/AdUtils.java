/*
 * Static helpers that report facts about the device, the app build and the network, and strip text
 * down to URL-safe characters. Each method reads its value fresh on every call, and nothing is
 * cached. The methods share nothing, except that getDeviceModel passes Build.MODEL through
 * sanitizeForUrl. Several methods catch failures and return a fallback value (-1, an empty string,
 * false or "error") instead of throwing.
 */
package com.dianping.ad.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.monitor.NetworkTypeDetector;
import com.meituan.android.base.AppInfo;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

public class AdUtils {
    /**
     * Each guarded method below first calls PatchProxy.isSupport with this handle and its own key,
     * and when that reports support it returns PatchProxy.accessDispatch's result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String sanitizeForUrl(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 16435786)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 16435786);
        }
        // Keeps ASCII letters, digits and . _ - /, turns spaces into underscores and drops
        // everything else, so "Pixel 7 Pro+" becomes "Pixel_7_Pro"; non-ASCII letters are dropped
        // too, and a null str throws NullPointerException.
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                sb.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '.' || c == '_' || c == '-' || c == '/') {
                sb.append(c);
            } else if (c == ' ') {
                sb.append('_');
            }
        }
        return sb.toString();
    }

    // -1 when the setting is missing or unreadable, otherwise 1 (on) or 0 (off)
    public static int getAdSwitchFlag() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2457699)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2457699)).intValue();
        }
        // The setting is a JSON string stored under "mtPtLawSettings" in the "mtplatform_group"
        // storage; a missing key yields the "" default and so -1.
        String string = CIPStorageCenter.instance(ContextSingleton.getInstance(), "mtplatform_group").getString("mtPtLawSettings", "");
        if (TextUtils.isEmpty(string)) {
            return -1;
        }
        try {
            // Text that is not a JSON object, or one without an "adSwitch" value readable as a
            // boolean, throws here and maps to -1.
            return new JSONObject(string).getBoolean("adSwitch") ? 1 : 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getLocalIpAddress() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13251326)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13251326);
        }
        try {
            // Returns the first non-loopback IPv4 address in enumeration order, so with several
            // interfaces the result depends on that order; IPv6 addresses are skipped.
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                Iterator it2 = Collections.list(((NetworkInterface) it.next()).getInetAddresses()).iterator();
                while (it2.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it2.next();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception | NoSuchMethodError e) {
        }
        // Reached when no interface has such an address or enumeration threw, including a
        // NoSuchMethodError.
        return "";
    }

    public static String getNetworkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16474120)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16474120);
        }
        // Maps detector codes 1 to 5 onto "0" to "4" by subtracting one (3 gives "2"); any other
        // code, such as 0 or 6, gives "-1".
        int networkType = new NetworkTypeDetector(context).getNetworkType();
        if (networkType == 1) {
            return "0";
        }
        if (networkType == 2) {
            return "1";
        }
        if (networkType == 3) {
            return "2";
        }
        if (networkType == 4) {
            return "3";
        }
        if (networkType != 5) {
            return "-1";
        }
        return "4";
    }

    public static boolean isValidUrl(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 13841174)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 13841174)).booleanValue();
        }
        try {
            Uri build = Uri.parse(str).buildUpon().build();
            if (TextUtils.isEmpty(build.getHost()) || TextUtils.isEmpty(build.getScheme())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13252615)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13252615);
        }
        // A null context, or any failure reading the application info, lands in the catch and
        // yields "error".
        try {
            // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
            if ((context.getApplicationInfo().flags & 2) != 0) {
                return "dev";
            }
            return "prod";
        } catch (Exception e) {
            return "error";
        }
    }

    public static String getAppVersion() {
        return AppInfo.versionName;
    }

    public static String getDeviceModel() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3072949)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3072949);
        }
        return sanitizeForUrl(Build.MODEL);
    }
}
