/*
 * Callback receiving an integer event code together with an untyped payload object.
 */
package com.meituan.android.phoenix.common.video.widget;

public interface VideoEventListener {
    void onEvent(int event, Object obj);
}
