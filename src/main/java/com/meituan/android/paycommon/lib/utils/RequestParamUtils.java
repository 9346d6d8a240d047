package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;

import com.meituan.android.paycommon.lib.config.PayConfig;

/** The extra parameters the host app adds to a pay request. */
public final class RequestParamUtils {
    private RequestParamUtils() {
    }

    public static String getExtraParam(Activity activity) {
        return PayConfig.getInstance().getExtraParams();
    }
}
