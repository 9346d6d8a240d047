/*
 * Holds a public static string array that starts empty and can be reassigned.
 */
package com.meituan.hotel.android.debug.library;

import com.meituan.robust.ChangeQuickRedirect;

public final class DebugConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String[] names = new String[0];
}
