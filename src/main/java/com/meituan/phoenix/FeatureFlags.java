/*
 * Global static switch read by Phoenix.isEnabled, false unless set.
 */
package com.meituan.phoenix;

import com.meituan.robust.ChangeQuickRedirect;

public class FeatureFlags {

    public static boolean enabled;
    public static ChangeQuickRedirect changeQuickRedirect;
}
