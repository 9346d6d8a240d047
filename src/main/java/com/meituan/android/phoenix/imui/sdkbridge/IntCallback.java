/*
 * Declares a callback that receives a single int value.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

public interface IntCallback {
    void onValue(int value);
}
