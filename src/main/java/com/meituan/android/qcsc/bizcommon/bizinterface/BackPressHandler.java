package com.meituan.android.qcsc.bizcommon.bizinterface;

/**
 * A screen that hands a back press to its current page first.
 */
public interface BackPressHandler {
    void handleBackPress();
}
