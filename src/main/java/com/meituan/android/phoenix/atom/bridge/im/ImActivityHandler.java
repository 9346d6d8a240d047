/*
 * Callback contract that receives an Activity together with an integer code to act on.
 */
package com.meituan.android.phoenix.atom.bridge.im;

import android.app.Activity;

public interface ImActivityHandler {
    public void handleActivity(final Activity activity, final int code);
}
