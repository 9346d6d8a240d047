/*
 * Holds a mutable static string, name, next to the PatchProxy redirect field.
 */
package com.dianping.util;

import com.meituan.robust.ChangeQuickRedirect;

public class PermissionConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String name;
}
