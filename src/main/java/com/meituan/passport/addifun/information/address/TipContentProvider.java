package com.meituan.passport.addifun.information.address;

import android.content.DialogInterface;

/**
 * The leave tip's confirm: the edit screen closes without saving.
 */
final class TipContentProvider {
    private TipContentProvider() {
    }

    static DialogInterface.OnClickListener create(final AddressEditActivity activity) {
        return (dialog, which) -> AddressEditActivity.onLeaveConfirmed(activity, dialog, which);
    }
}
