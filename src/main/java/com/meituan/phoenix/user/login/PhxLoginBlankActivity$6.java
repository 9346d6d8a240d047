/*
 * Analytics payload after a successful SSO login, recording the server's firstLogin value under
 * is_first_login.
 */
package com.meituan.phoenix.user.login;

import com.meituan.phoenix.user.model.PhxUserSSOLoginInfo;

import java.util.HashMap;

public final class PhxLoginBlankActivity$6 extends HashMap<String, String> {

    final PhxUserSSOLoginInfo info;
    final PhxLoginBlankActivity activity;

    PhxLoginBlankActivity$6(PhxLoginBlankActivity activity, PhxUserSSOLoginInfo info) {
        super();
        this.activity = activity;
        this.info = info;
        // Concatenating with an empty string turns the value into text, because the map holds only
        // strings.
        put("is_first_login", "" + this.info.firstLogin);
    }
}
