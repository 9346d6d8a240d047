package com.meituan.passport;

/**
 * The sign-in SDK's settings that the app turns on at its start.
 */
public class PassportConfig {
    private static final PassportConfig INSTANCE = new PassportConfig();

    public boolean enabled;
    private static boolean showPrivacyTips;

    public static PassportConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the sign-in pages ask for the agreement's tick box before signing in. */
    public static boolean isShowPrivacyTips() {
        return showPrivacyTips;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
