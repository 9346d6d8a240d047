package com.meituan.android.cashier;

import android.content.Context;

import com.meituan.android.cashier.common.CashierInitializer;
import com.meituan.android.paycommon.lib.IInitSDK;

/** Sets up the standard cashier, found through ServiceLoader (standardCashier) or run as a task. */
public class StandardCashierInit implements IInitSDK {

    public static void runInit() {
        CashierInitializer.getInstance().initialize();
    }

    @Override
    public void init(Context context) {
        runInit();
    }
}
