package com.meituan.phoenix.guest.order.status.invite;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The patch hook of the pay-success screen's invite popup (the screen checks it before showing the
 * popup itself).
 */
public final class InvitePopupHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InvitePopupHelper() {
    }
}
