// Stand-in for the pay SDK's string helper.
package com.meituan.android.paybase.utils;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equalsAny(CharSequence text, CharSequence[] candidates) {
        for (CharSequence candidate : candidates) {
            if (TextUtils.equals(text, candidate)) {
                return true;
            }
        }
        return false;
    }
}
