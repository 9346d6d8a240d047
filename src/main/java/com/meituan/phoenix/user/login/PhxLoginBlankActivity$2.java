/*
 * Analytics payload for a successful login event, with login_status set to success and passed to
 * sendClickEvent.
 */
package com.meituan.phoenix.user.login;

import java.util.HashMap;

public final class PhxLoginBlankActivity$2 extends HashMap<String, String> {

    final PhxLoginBlankActivity activity;

    PhxLoginBlankActivity$2(PhxLoginBlankActivity activity) {
        this.activity = activity;
        put("login_status", "success");
    }
}
