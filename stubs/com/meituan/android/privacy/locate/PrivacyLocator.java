// Stand-in for the privacy SDK's locator, which asks the locate SDK for a location on behalf of a
// business; e(...) makes one under the short name its callers use.
package com.meituan.android.privacy.locate;

import android.app.Activity;

import com.meituan.android.common.locate.Locator;

public class PrivacyLocator {
    public final Activity activity;
    public final String bizKey;
    public final Locator locator;

    public PrivacyLocator(Activity activity, String bizKey, Locator locator) {
        this.activity = activity;
        this.bizKey = bizKey;
        this.locator = locator;
    }

    public static PrivacyLocator e(Activity activity, String bizKey, Locator locator) {
        return locator == null ? null : new PrivacyLocator(activity, bizKey, locator);
    }
}
