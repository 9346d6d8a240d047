package com.meituan.android.cashier.common;

/** Sets the cashier up once for the process, whichever cashier module asks first. */
public final class CashierInitializer {
    private static final CashierInitializer INSTANCE = new CashierInitializer();

    private volatile boolean initialized;

    private CashierInitializer() {
    }

    public static CashierInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
