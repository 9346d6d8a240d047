/*
 * Analytics payload after a failed SSO login, where is_first_login reads fail rather than a flag
 * value.
 */
package com.meituan.phoenix.user.login;

import java.util.HashMap;

public final class PhxLoginBlankActivity$7 extends HashMap<String, String> {

    final PhxLoginBlankActivity activity;

    PhxLoginBlankActivity$7(PhxLoginBlankActivity activity) {
        this.activity = activity;
        put("is_first_login", "fail");
    }
}
