/*
 * Shared LoginStateHandler that passes each login-state change, unchanged, to
 * PayConfig.handleLoginStateChanged.
 */
package com.meituan.android.paycommon.lib.config;

import com.meituan.android.paybase.login.LoginStateHandler;

public final class DefaultLoginConfig implements LoginStateHandler {

    public static final DefaultLoginConfig instance = new DefaultLoginConfig();

    /**
     * Private so the static instance is the only one, reached through getInstance.
     */
    private DefaultLoginConfig() {
    }

    public static LoginStateHandler getInstance() {
        return instance;
    }

    @Override
    public void onLoginStateChanged(final boolean isLogin) {
        PayConfig.handleLoginStateChanged(isLogin);
    }
}
