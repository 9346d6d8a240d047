// Stand-in for the ride module's bill helper (its package is in no file): opens an order's bill,
// the pay link (path /cab/pay) that the home screen takes.
package com.meituan.android.qcsc.business.order.bill;

import com.meituan.android.qcsc.business.mainprocess.BaseTripFragment;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.UrlFactory;

public final class BillHelper {
    private BillHelper() {
    }

    public static void show(BaseTripFragment.Host2 host, OrderBaseInfo order, OrderPartner partner) {
        showBill(host, order, partner);
    }

    public static void showBill(BaseTripFragment.Host2 host, OrderBaseInfo order, OrderPartner partner) {
        openBill(host, order.orderId);
    }

    public static void openBill(BaseTripFragment.Host2 host, String orderId) {
        NavigationUtils.openUrl(host.getActivity(), UrlFactory.payPage.build(orderId, false));
    }
}
