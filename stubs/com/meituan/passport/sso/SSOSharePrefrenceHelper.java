// Stand-in for the sign-in SDK's single sign-on store: the avatars of accounts signed in before,
// by phone number (none are kept here).
package com.meituan.passport.sso;

import android.content.Context;

public final class SSOSharePrefrenceHelper {
    private SSOSharePrefrenceHelper() {
    }

    public static String getUserAvatarUrl(Context context, String phoneNumber) {
        return context.getSharedPreferences("passport_sso", Context.MODE_PRIVATE).getString("avatar_" + phoneNumber, null);
    }
}
