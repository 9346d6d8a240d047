package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * The business's own parameters that a cashier passes through to the pay backend: the
 * "outer_business_params" of the link the cashier was opened with.
 */
public final class OuterBusinessParamsUtils {
    public static final String KEY = "outer_business_params";

    private OuterBusinessParamsUtils() {
    }

    public static String getOuterBusinessParams(Activity activity) {
        Uri data = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        return data == null ? null : data.getQueryParameter(KEY);
    }

    public static void appendOuterParams(Activity activity, Map<String, String> params) {
        String outer = getOuterBusinessParams(activity);
        if (params != null && !TextUtils.isEmpty(outer)) {
            params.put(KEY, outer);
        }
    }
}
