// Stand-in for the common utils library: toasts and a loading dialog.
package com.sankuai.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows a short toast; an empty text shows nothing. */
    public static void show(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static ProgressDialog showLoading(Activity activity, String title, String message, boolean indeterminate, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, indeterminate, cancelable);
    }
}
