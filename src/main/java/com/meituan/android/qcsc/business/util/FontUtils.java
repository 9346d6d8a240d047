package com.meituan.android.qcsc.business.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The face the ride pages draw plate numbers and fees in: the ride's own digit font is in no file
 * here, so the system's bold face.
 */
public final class FontUtils {
    private FontUtils() {
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
