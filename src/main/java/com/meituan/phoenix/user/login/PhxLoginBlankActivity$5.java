/*
 * Analytics payload for an error on the login-event stream: login_status is exception, and the
 * exception entry holds the throwable's message, which may be null.
 */
package com.meituan.phoenix.user.login;

import java.util.HashMap;

public final class PhxLoginBlankActivity$5 extends HashMap<String, String> {

    final Throwable e;

    final PhxLoginBlankActivity activity;

    PhxLoginBlankActivity$5(PhxLoginBlankActivity activity, Throwable throwable) {
        super();
        this.activity = activity;
        this.e = throwable;
        put("login_status", "exception");
        put("exception", this.e.getMessage());
    }
}
