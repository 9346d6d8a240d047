// Stand-in for the log-upload SDK's utilities: the report token, which its backend issues; this build
// has no such backend, so there is none.
package com.meituan.android.common.kitefly.utils;

import android.content.Context;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static String obtainToken(Context context) {
        return null;
    }
}
