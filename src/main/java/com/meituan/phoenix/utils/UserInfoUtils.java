/*
 * Passes the given user info back unchanged, null included; the class is deprecated.
 */
package com.meituan.phoenix.utils;

import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class UserInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseUserInfo unwrapUserInfo(BaseUserInfo baseUserInfo) {
        return baseUserInfo;
    }
}
