// Stand-in for the ride security kit's security center dialog (its package is in no file; the
// center's pages are the kit's): a plain dialog for the order and scene it is shown for, with the
// driver when the order is bound.
package com.meituan.android.qcsc.business.basebizmodule.security.center;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

public class SecurityCenterDialog {
    public final FragmentActivity activity;
    public final String orderId;
    public final boolean orderBound;
    public final String extra;
    public OrderDriverInfo driverInfo;
    public OrderPartner partner;
    public String scene;
    public AlertDialog dialog;

    public SecurityCenterDialog(FragmentActivity activity, String orderId, boolean orderBound, String extra) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderBound = orderBound;
        this.extra = extra;
    }

    public void bindOrderInfo(OrderDriverInfo driverInfo, OrderPartner partner) {
        this.driverInfo = driverInfo;
        this.partner = partner;
    }

    public void show(String scene) {
        this.scene = scene;
        String driver = driverInfo == null || TextUtils.isEmpty(driverInfo.driverName) ? "" : driverInfo.driverName;
        dialog = new AlertDialog.Builder(activity).setTitle(orderId).setMessage(driver)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
