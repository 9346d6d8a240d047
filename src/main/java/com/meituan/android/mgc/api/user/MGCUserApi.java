package com.meituan.android.mgc.api.user;

import android.support.annotation.Nullable;

import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

/**
 * The games' user API: the signed-in user of the app, or null.
 */
public class MGCUserApi {

    @Nullable
    public static User getUser() {
        return UserCenter.getInstance(ApplicationSingleton.getInstance()).getUser();
    }
}
