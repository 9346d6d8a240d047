package com.meituan.android.paybase.utils;

import android.content.Context;
import android.graphics.Typeface;

// Stands in for the payment SDK's number typeface: the system's default bold face.
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
