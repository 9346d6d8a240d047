// Stand-in for the sign-in SDK's toast helper.
package com.meituan.passport.utils;

import android.app.Activity;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeToast(Activity activity, int resId) {
        return Toast.makeText(activity, resId, Toast.LENGTH_SHORT);
    }
}
