package com.meituan.passport.addifun.information.address;

import android.widget.PopupWindow;

/**
 * The region picker closed: the edit screen's picked region stays as it was set.
 */
final class PopupDismissListener {
    private PopupDismissListener() {
    }

    static PopupWindow.OnDismissListener create(final AddressEditActivity activity) {
        return () -> activity.getWindow().getDecorView().requestFocus();
    }
}
