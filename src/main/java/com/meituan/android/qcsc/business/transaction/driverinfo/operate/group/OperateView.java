/*
 * Callbacks OpPresenterImpl drives: showLoading before each request, then showOperates with the
 * fetched list, or showLoadFail on error. The other members give the card's page and order.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo.operate.group;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.business.transaction.model.DriverOperate;

import java.util.List;

/**
 * The driver card's operations as their presenter sees them.
 */
public interface OperateView {
    FragmentActivity getActivity();

    Fragment getFragment();

    String getOrderId();

    int getOrderStatus();

    void showLoading();

    void showLoadFail();

    void showOperates(List<DriverOperate> operates);

    void onOrderStatusChanged(int status);
}
