/*
 * Forwards overload info to ElderlyCashier.handleOverLoadInfo for the cashier bound at
 * construction; PayResultHandler invokes it only when a pay result's overload info is present and
 * its status is true.
 */
package com.meituan.android.elderly.elderly;

import com.meituan.android.elderly.bean.OverLoadInfo;
import com.meituan.android.elderly.payresult.PayResultHandler;

public final class ElderlyOverLoadListener implements PayResultHandler.OverLoadListener {
    public final ElderlyCashier cashier;

    public ElderlyOverLoadListener(ElderlyCashier cashier) {
        this.cashier = cashier;
    }

    public static PayResultHandler.OverLoadListener create(ElderlyCashier cashier) {
        return new ElderlyOverLoadListener(cashier);
    }

    @Override
    public void onOverLoadInfo(OverLoadInfo info) {
        ElderlyCashier.handleOverLoadInfo(cashier, info);
    }
}
