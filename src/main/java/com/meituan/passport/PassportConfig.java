package com.meituan.passport;

/**
 * The sign-in SDK's settings that the app turns on at its start.
 */
public class PassportConfig {
    private static final PassportConfig INSTANCE = new PassportConfig();

    public boolean enabled;

    public static PassportConfig getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
