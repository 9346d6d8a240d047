package com.meituan.passport.mtui.oauth;

import com.meituan.passport.plugins.PassportPlugins;

/**
 * Whether the sign-in pages offer the third-party ways: when an app of one of them can sign in.
 */
public enum OAuthManager {
    INSTANCE;

    public static final String[] TYPES = {"weixin", "tencent", "sina"};

    public boolean isEnabled() {
        for (String type : TYPES) {
            if (PassportPlugins.getInstance().getOAuthPlugin().getAuthIntent(type) != null) {
                return true;
            }
        }
        return false;
    }
}
