// Stand-in for the platform's account-center holder under its shrunk name: a() is the sign-in
// SDK's UserCenter of the bound Application.
package com.meituan.android.singleton;

import com.meituan.passport.UserCenter;

public class l {
    public static UserCenter a() {
        return UserCenter.getInstance(ApplicationSingleton.getInstance());
    }
}
