package com.meituan.android.paycommon.lib.utils;

import android.content.Intent;

/** Reads what an intent that brings a pay page back to the top asks of it. */
public final class PayIntentUtils {
    public static final String KEY_FINISH = "finish";

    private PayIntentUtils() {
    }

    /** True when the page is to close (the intent carries "finish" = true). */
    public static boolean isFinish(Intent intent) {
        return intent != null && intent.getBooleanExtra(KEY_FINISH, false);
    }
}
