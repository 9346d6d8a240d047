// Stand-in for the platform's account holder: getToken() is the signed-in user's
// token (the sign-in SDK's UserCenter of the bound Application), or null.
package com.meituan.android.singleton;

import com.meituan.passport.UserCenter;

public class AccountSingleton {
    private static final AccountSingleton INSTANCE = new AccountSingleton();

    public static AccountSingleton getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        UserCenter userCenter = UserCenter.getInstance(ApplicationSingleton.getInstance());
        return userCenter.isLogin() ? userCenter.getToken() : null;
    }
}
