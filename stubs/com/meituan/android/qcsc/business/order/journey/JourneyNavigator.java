// Stand-in for the ride module's journey navigator (its package is in no file): opens an order's
// journey page, the order link (path /cab/order) that the ride pages resolve.
package com.meituan.android.qcsc.business.order.journey;

import android.app.Activity;

import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.UrlFactory;

public final class JourneyNavigator {
    private JourneyNavigator() {
    }

    public static void open(Activity activity, String orderId) {
        NavigationUtils.openUrl(activity, UrlFactory.orderPage.build(orderId, false));
    }
}
