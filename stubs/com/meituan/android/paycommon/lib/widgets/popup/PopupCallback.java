package com.meituan.android.paycommon.lib.widgets.popup;

import android.view.View;

// Stands in for the payment SDK's popup callback: back is a click, close is a cancel.
public class PopupCallback implements INavigationCallback {
    @Override
    public void onBackClick(View view) {
        onClick(view);
    }

    @Override
    public void onCloseClick(View view) {
        onCancel(view);
    }

    public void onClick(View view) {
    }

    public void onCancel(View view) {
    }

    public void onConfirm(View view) {
    }
}
