package com.meituan.passport.mtui.oauth;

/**
 * What the carrier told of the device's number: its masked form, shown on the carrier page.
 */
public enum OAuthCenter {
    INSTANCE;

    public String maskedMobile;
}
