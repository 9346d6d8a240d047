/*
 * Hooks the pre-order cashier, used in hybrid form, into SDK start-up. On init it calls initialize
 * on the shared CashierInitializer singleton. The exception is when PatchProxy reports a
 * registered redirect for this method; then that redirect runs instead.
 */
package com.meituan.android.cashier.mtpay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.cashier.common.CashierInitializer;
import com.meituan.android.paycommon.lib.IInitSDK;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 使用hybird形式接入预下单新收银台
 * <p/>
 */
public class HybridPrePosedMTCashierInit implements IInitSDK {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(@NonNull Context param_context) {
        if (PatchProxy.isSupport(new Object[]{param_context}, this, changeQuickRedirect, 15071910)) {
            PatchProxy.accessDispatch(new Object[]{param_context}, this, changeQuickRedirect, 15071910);
            return;
        }
        CashierInitializer.getInstance().initialize();
    }

}
