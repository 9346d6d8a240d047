// Stand-in for the platform's account holder under its shrunk name: h() is the signed-in user's
// token (the sign-in SDK's UserCenter of the bound Application), or null.
package com.meituan.android.singleton;

import com.meituan.passport.UserCenter;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public String h() {
        UserCenter userCenter = UserCenter.getInstance(ApplicationSingleton.getInstance());
        return userCenter.isLogin() ? userCenter.getToken() : null;
    }
}
