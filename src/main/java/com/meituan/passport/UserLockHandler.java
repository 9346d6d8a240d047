package com.meituan.passport;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.passport.pojo.LogoutInfo;

/**
 * The sign-in SDK's handling of a locked account (a 401 to 405 answer), part of the same plain
 * stand-in as UserCenter: the reason is shown and the user is logged out, with logoutInfo naming
 * the source and the request.
 */
public class UserLockHandler {
    private static final UserLockHandler INSTANCE = new UserLockHandler();

    public static UserLockHandler getInstance() {
        return INSTANCE;
    }

    public void handleUserLock(Activity activity, int code, String message, LogoutInfo logoutInfo) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        UserCenter.getInstance(activity).negativeLogout(logoutInfo, null);
    }
}
