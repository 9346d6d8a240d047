package com.meituan.android.paybase.utils;

import android.util.Base64;

// Stands in for the payment SDK's Base64 helper, over Android's.
public final class Base64Utils {
    private Base64Utils() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
