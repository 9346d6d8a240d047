/*
 * Analytics payload sent when the login screen reports cancel; its preset entry marks login_status
 * as cancel.
 */
package com.meituan.phoenix.user.login;

import java.util.HashMap;

public final class PhxLoginBlankActivity$3 extends HashMap<String, String> {

    final PhxLoginBlankActivity activity;

    PhxLoginBlankActivity$3(PhxLoginBlankActivity activity) {
        this.activity = activity;
        put("login_status", "cancel");
    }
}
