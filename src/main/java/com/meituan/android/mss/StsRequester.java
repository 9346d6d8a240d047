package com.meituan.android.mss;

/**
 * Asks the host app's server for a temporary storage credential.
 */
public interface StsRequester {
    MssSTSModel request();
}
