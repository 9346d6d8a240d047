// Stand-in for the ride module's pop-up dialogs: told when a dialog is shown and closed.
package com.meituan.android.qcsc.cab.popdialog.common.callback;

public interface PopDialogCallback {
    default void onShow() {
    }

    default void onDismiss() {
    }
}
