package com.meituan.android.paybase.utils;

import android.content.Context;

// Stands in for the statistics SDK's device token: none is issued here.
public final class LxTokenUtils {
    private LxTokenUtils() {
    }

    public static String getToken(Context context) {
        return "";
    }
}
