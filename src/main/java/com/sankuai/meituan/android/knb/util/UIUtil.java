package com.sankuai.meituan.android.knb.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * The web container's UI helpers.
 */
public class UIUtil {
    /** A short toast on the page; nothing when the page is gone. */
    public static void showShortToast(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
