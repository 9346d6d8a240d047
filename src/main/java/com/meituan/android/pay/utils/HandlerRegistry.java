package com.meituan.android.pay.utils;

import com.meituan.android.pay.process.PayProcessCallback;
import com.meituan.android.pay.process.ProcessManager;

/** Holds the web bridge that hears the pay process's progress (the latest one registered). */
public final class HandlerRegistry {
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();

    private HandlerRegistry() {
    }

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(PayProcessCallback callback) {
        ProcessManager.getInstance().setCallback(callback);
    }
}
