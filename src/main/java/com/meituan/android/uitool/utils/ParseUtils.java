/*
 * Parses decimal strings to int or long, returning a caller-supplied default instead of throwing
 * when the text is null, empty or not a valid number.
 */
package com.meituan.android.uitool.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ParseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int parseIntOrDefault(String strValue, int defaultVale) {
        Object[] objArr = {strValue, new Integer(defaultVale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6015942)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6015942)).intValue();
        } else if (strValue == null || strValue.length() == 0) {
            // Checked before parsing, so null and "" skip the exception path.
            return defaultVale;
        } else {
            try {
                // Any NumberFormatException, including surrounding spaces like " 12" or overflow
                // like "2147483648", returns the default; a leading "+" or "-" is accepted.
                return Integer.parseInt(strValue);
            } catch (NumberFormatException e) {
                return defaultVale;
            }
        }
    }

    /**
     * The default is an int widened to long, so a default beyond the int range cannot be passed.
     */
    public static long parseLongOrDefault(String strValue, int defaultVale) {
        Object[] objArr = {strValue, new Integer(defaultVale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7195965)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7195965)).longValue();
        } else if (strValue == null || strValue.length() == 0) {
            return (long) defaultVale;
        } else {
            try {
                return Long.parseLong(strValue);
            } catch (NumberFormatException e) {
                return (long) defaultVale;
            }
        }
    }
}
