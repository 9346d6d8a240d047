// Stand-in for the sign-in SDK's carrier info helper (the masked number itself is the OAuth centre's).
package com.meituan.passport.mtui.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class OperatorInfoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final OperatorInfoHelper INSTANCE = new OperatorInfoHelper();

    public static OperatorInfoHelper getInstance(Context context) {
        return INSTANCE;
    }
}
