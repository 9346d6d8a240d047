package com.meituan.android.qcsc.bizcommon.bizinterface;

import android.app.Activity;

/**
 * A page that may take the back press itself: true when it did.
 */
public interface OnBackPressedListener {
    boolean handleBackPressed(Activity activity, StateEvent iPageNavigation);
}
