/*
 * Compares dotted version strings part by part as integers, padding the shorter one with zeros.
 * compareVersion returns -2 for a string that is empty, blank or has no dot; otherwise it splits
 * both strings on dots and parses each part. A part containing non-digits counts as its leading
 * digits, or as 0 when it starts with a non-digit. isVersionAbove reduces the comparison result to
 * a boolean.
 */
package com.meituan.android.common.statistics.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VersionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These constants match the values compareVersion returns: 1, -1, 0, and -2 for invalid input.
     */
    public static final int VERSION_1_LARGE = 1;
    public static final int VERSION_1_SMALL = -1;
    public static final int VERSION_EQUAL = 0;
    public static final int VERSION_INVALID = -2;

    public VersionUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2e6bbdc7108f88d12883f33fc6fcfd6", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2e6bbdc7108f88d12883f33fc6fcfd6", new Class[0], void.class);
        }
    }

    public static boolean isVersionAbove(String version1, String version2) {
        if (PatchProxy.isSupport(new Object[]{version1, version2}, null, changeQuickRedirect, true, "789ade40fe2001a29b7005343263bca4", 6917529027641081856L, new Class[]{String.class, String.class}, boolean.class)) {
            return ((boolean) PatchProxy.accessDispatch(new Object[]{version1, version2}, null, changeQuickRedirect, true, "789ade40fe2001a29b7005343263bca4", new Class[]{String.class, String.class}, boolean.class));
        }
        // True when compareVersion gives 0 or -1, meaning version1 equals or is lower than
        // version2; a higher version1 and invalid input (-2) give false. For example, "1.2"
        // against "1.3" gives true.
        int result = compareVersion(version1, version2);
        return result == 0 || result == -1;
    }

    public static int compareVersion(String version1, String version2) {
        if (PatchProxy.isSupport(new Object[]{version1, version2}, null, changeQuickRedirect, true, "3cdbad56f61489985da10e0d99b3d060", 6917529027641081856L, new Class[]{String.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{version1, version2}, null, changeQuickRedirect, true, "3cdbad56f61489985da10e0d99b3d060", new Class[]{String.class, String.class}, Integer.TYPE)).intValue();
        }
        // A version must contain a dot, so "2" on its own is rejected with -2 instead of being
        // compared.
        if (!isVersionValidate(version1) || !isVersionValidate(version2)) {
            return -2;
        }
        // split drops trailing empty parts, so "1.2." yields two parts, the same as "1.2".
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        // Missing parts on the shorter side count as 0, so "1.2" and "1.2.0" compare equal, while
        // "1.10" beats "1.9" because 10 > 9 as numbers.
        int maxLen = versionArr1.length > versionArr2.length ? versionArr1.length : versionArr2.length;
        for (int i = 0; i < maxLen; i++) {
            int value1 = i >= versionArr1.length ? 0 : getIntValue(versionArr1[i]);
            int value2 = i >= versionArr2.length ? 0 : getIntValue(versionArr2[i]);
            // The first differing part decides the result, and later parts are not read.
            if (value1 > value2) {
                return 1;
            }
            if (value1 < value2) {
                return -1;
            }
        }
        return 0;
    }

    private static int getIntValue(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, "c2574ba2f2892db5d2c95365d43f23e8", 6917529027641081856L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, "c2574ba2f2892db5d2c95365d43f23e8", new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (TextUtils.isDigitsOnly(value)) {
            return Integer.parseInt(value);
        } else {
            String digitsStr = getDigitsStr(value);
            return !TextUtils.isEmpty(digitsStr) ? Integer.parseInt(digitsStr) : 0;
        }
    }

    private static boolean isVersionValidate(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, null, changeQuickRedirect, true, "8879cad18f9559c034210727f2cae665", 6917529027641081856L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{version}, null, changeQuickRedirect, true, "8879cad18f9559c034210727f2cae665", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(version) || version.trim().length() == 0 || !version.contains(".")) {
            return false;
        } else {
            return true;
        }
    }

    private static String getDigitsStr(String str) {
        int end;
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "6953f2ee108bf24f2335efb3b51c40d5", 6917529027641081856L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "6953f2ee108bf24f2335efb3b51c40d5", new Class[]{String.class}, String.class);
        }
        // Scans from the start up to the first non-digit; the digits before it are returned.
        int maxLen = str.length();
        int index = 0;
        // Length of the leading digit run; stays 0 when the whole string is digits
        while (true) {
            if (index >= maxLen) {
                end = 0;
                break;
            } else if (!Character.isDigit(str.charAt(index))) {
                end = index;
                break;
            } else {
                index++;
            }
        }
        // An end of 0 also covers a string whose first character is not a digit, which returns "";
        // getIntValue turns that "" into 0.
        return end == 0 ? "" : str.substring(0, end);
    }
}
