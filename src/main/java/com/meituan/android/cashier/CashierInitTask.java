/*
 * Exposes one shared Runnable whose run() only calls StandardCashierInit.runInit(); getInstance()
 * and the public instance field return that same object.
 */
package com.meituan.android.cashier;

public final class CashierInitTask implements Runnable {
    public static final CashierInitTask instance =  new CashierInitTask();

    private CashierInitTask() {
    }

    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
        StandardCashierInit.runInit();
    }
}
