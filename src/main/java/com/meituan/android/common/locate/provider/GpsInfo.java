package com.meituan.android.common.locate.provider;

/**
 * The GPS's state as the locators are told it: how many satellites it uses for its fix.
 */
public class GpsInfo {
    public int satellites;
}
