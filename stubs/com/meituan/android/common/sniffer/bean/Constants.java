package com.meituan.android.common.sniffer.bean;

/**
 * Stand-in for the sniffer SDK's constants: the business of reports that name none.
 */
public final class Constants {
    public static final String DEFAULT_BUSINESS = "default";
}
