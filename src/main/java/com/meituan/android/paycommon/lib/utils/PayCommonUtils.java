package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.content.Intent;

/** The pay pages' shared handling: request errors, and intents that close a page. */
public final class PayCommonUtils {
    private PayCommonUtils() {
    }

    public static void handleException(Activity activity, Exception exception, Class<?> returnTo) {
        ExceptionUtils.handleException(activity, exception, returnTo);
    }

    public static boolean shouldFinish(Intent intent) {
        return PayIntentUtils.isFinish(intent);
    }
}
