/*
 * Process-wide static settings, all public and reassignable by any code; enabled starts true and
 * context starts null.
 */
package com.dianping.starman2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Starman 的全局配置
 */
public class StarmanConfig {
    public static String appName = "";
    public static int logLevel = 1;
    public static Context context;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled = true;
}
