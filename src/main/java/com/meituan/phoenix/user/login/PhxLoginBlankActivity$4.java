/*
 * Analytics payload for a logout event, tagging login_status as login_out before sendClickEvent
 * merges it.
 */
package com.meituan.phoenix.user.login;

import java.util.HashMap;

public final class PhxLoginBlankActivity$4 extends HashMap<String, String> {

    final PhxLoginBlankActivity activity;

    PhxLoginBlankActivity$4(PhxLoginBlankActivity activity) {
        this.activity = activity;
        put("login_status", "login_out");
    }
}
