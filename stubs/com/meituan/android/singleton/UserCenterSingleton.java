// Stand-in for the platform's account-center holder under its real name: the sign-in SDK's
// UserCenter of the bound Application.
package com.meituan.android.singleton;

import com.meituan.passport.UserCenter;

public class UserCenterSingleton {
    public static UserCenter getInstance() {
        return UserCenter.getInstance(ApplicationSingleton.getInstance());
    }
}
