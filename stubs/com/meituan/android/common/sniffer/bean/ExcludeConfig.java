package com.meituan.android.common.sniffer.bean;

/**
 * Stand-in for the sniffer SDK's exclude rule: the report type dropped for a module ("" drops all).
 */
public class ExcludeConfig {
    public String type;
}
