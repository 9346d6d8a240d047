package com.meituan.phoenix.guest.order.submit;

import com.meituan.phoenix.guest.order.submit.widget.PriceInfoWindow;

/** The price window's callback: once it closes, the booking screen turns its arrow back. */
final class PriceInfoCallback {
    private PriceInfoCallback() {
    }

    static PriceInfoWindow.Callback create(SubmitOrderActivity activity) {
        return () -> SubmitOrderActivity.resetPriceInfoWindow(activity);
    }
}
