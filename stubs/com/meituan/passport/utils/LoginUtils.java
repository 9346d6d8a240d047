// Stand-in for the sign-in SDK's last step: hands the signed-in user to the account center and
// closes the sign-in screen after the given delay.
package com.meituan.passport.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

public final class LoginUtils {
    private LoginUtils() {
    }

    public static void login(User user, final Activity activity, long delayMillis) {
        if (activity == null) {
            return;
        }
        UserCenter.getInstance(activity).loginSuccess(user);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }, delayMillis);
    }
}
