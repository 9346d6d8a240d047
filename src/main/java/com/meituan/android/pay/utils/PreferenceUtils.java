package com.meituan.android.pay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pay pages' own settings kept on the device (which pay settings rows to show at once).
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("mtpay_preferences", Context.MODE_PRIVATE);
    }
}
