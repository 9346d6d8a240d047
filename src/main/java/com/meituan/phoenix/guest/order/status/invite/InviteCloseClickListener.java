/*
 * Returns a listener that only dismisses the given dialog, ignoring the clicked view.
 */
package com.meituan.phoenix.guest.order.status.invite;

import android.app.Dialog;
import android.view.View;

/** The invite popup's close button. */
public final class InviteCloseClickListener {
    private InviteCloseClickListener() {
    }

    public static View.OnClickListener create(Dialog dialog) {
        return view -> dialog.dismiss();
    }
}
