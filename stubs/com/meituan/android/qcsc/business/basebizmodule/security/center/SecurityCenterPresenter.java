// Stand-in for the ride security kit's security center (its package is in no file; the center's
// pages are the kit's, not rebuilt): it keeps the order it is opened for and the center's title.
package com.meituan.android.qcsc.business.basebizmodule.security.center;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

public class SecurityCenterPresenter {
    public FragmentActivity activity;
    public final String orderId;
    public final boolean fromOrderDetail;
    public final String sourceId;
    public OrderDriverInfo driverInfo;
    public OrderPartner partner;
    public String title;

    public SecurityCenterPresenter(FragmentActivity activity, String orderId, boolean fromOrderDetail, String sourceId) {
        this.activity = activity;
        this.orderId = orderId;
        this.fromOrderDetail = fromOrderDetail;
        this.sourceId = sourceId;
    }

    public void updateOrder(OrderDriverInfo driverInfo, OrderPartner partner) {
        this.driverInfo = driverInfo;
        this.partner = partner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void release() {
        activity = null;
    }
}
