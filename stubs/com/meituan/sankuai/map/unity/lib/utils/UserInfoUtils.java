// Stand-in for the map module's user helper: the signed-in user's id, "" when no one is
// signed in.
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.passport.UserCenter;

public class UserInfoUtils {
    public static String getUserId(Context context) {
        UserCenter userCenter = UserCenter.getInstance(context);
        return userCenter.isLogin() ? String.valueOf(userCenter.getUserId()) : "";
    }
}
