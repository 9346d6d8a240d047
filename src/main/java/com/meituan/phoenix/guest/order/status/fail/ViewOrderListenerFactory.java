package com.meituan.phoenix.guest.order.status.fail;

import android.view.View;

/** The failure screen's "view order" listener: it opens the order's journey. */
final class ViewOrderListenerFactory {
    private ViewOrderListenerFactory() {
    }

    static View.OnClickListener create(PayOrderFailActivity activity) {
        return view -> PayOrderFailActivity.onViewOrderClicked(activity, view);
    }
}
