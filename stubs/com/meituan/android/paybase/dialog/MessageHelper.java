// Stand-in for the pay SDK's message helper: a short message as a toast.
package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

public final class MessageHelper {
    private MessageHelper() {
    }

    public static void showMessage(Activity activity, String message) {
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
