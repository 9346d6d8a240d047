package com.meituan.android.qcsc.bizcommon.bizinterface;

/**
 * Told when a business line's page comes into view and when it leaves it.
 */
public interface BusinessView {
    void onShow();

    void onHide();
}
