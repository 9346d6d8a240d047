/*
 * Lets the gesture listener and info callback reach the banner without depending on PushDialog.
 */
package com.meituan.android.phoenix.imui.push;

import android.content.Context;

import com.meituan.android.phoenix.imui.bean.DisplayInfo;

public interface PushView {
    Context getPushContext();

    void dismiss();

    void showInfo(DisplayInfo displayInfo);
}
