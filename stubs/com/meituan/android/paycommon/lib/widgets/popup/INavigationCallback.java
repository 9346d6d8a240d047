package com.meituan.android.paycommon.lib.widgets.popup;

import android.view.View;

// Stands in for the payment SDK's popup navigation listener: left is back, right is close.
public interface INavigationCallback {
    default void onBackClick(View view) {
    }

    default void onCloseClick(View view) {
    }

    default void onLeftClick(View view) {
        onBackClick(view);
    }

    default void onRightClick(View view) {
        onCloseClick(view);
    }
}
