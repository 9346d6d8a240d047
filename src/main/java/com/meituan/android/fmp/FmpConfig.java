package com.meituan.android.fmp;

/**
 * The first-meaningful-paint reporter's config; debug is the developer panel's switch.
 */
public class FmpConfig {
    public static volatile boolean debug;
}
