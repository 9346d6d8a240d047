/*
 * Holds the key of the global feature Horn config, the same string that registerHornCallbacks
 * subscribes to.
 */
package com.meituan.android.mgc.horn.common;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public final class MGCFeatureHornConstants {
    public static final String MGC_GLOBAL_FEATURE_HORN_CONFIG = "mgc_horn_config_android";
    public static ChangeQuickRedirect changeQuickRedirect;
}
