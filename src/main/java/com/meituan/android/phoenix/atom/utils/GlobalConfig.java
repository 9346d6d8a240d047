/*
 * Holds two mutable static strings, both empty until assigned elsewhere.
 */
package com.meituan.android.phoenix.atom.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class GlobalConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String defaultText = "";
    public static String defaultLabel = "";
}
