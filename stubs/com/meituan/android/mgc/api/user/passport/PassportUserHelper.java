// Stand-in for the mini-game container's sign-in helper: sign-in is not rebuilt; it follows the
// app's UserCenter, which init binds it to.
package com.meituan.android.mgc.api.user.passport;

import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.passport.UserCenter;

public final class PassportUserHelper {
    private static final PassportUserHelper INSTANCE = new PassportUserHelper();
    private volatile UserCenter userCenter;

    public static PassportUserHelper get() {
        return INSTANCE;
    }

    public void init() {
        userCenter = UserCenter.getInstance(ApplicationSingleton.getInstance());
    }

    public UserCenter getUserCenter() {
        return userCenter;
    }
}
