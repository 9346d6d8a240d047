/*
 * One eager instance holds the sniffer module's context; getContext answers null until init
 * receives a non-null one.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;

/**
 * The application context of the sniffer module, kept from its first init.
 */
public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();
    private volatile Context context;

    public static ContextHolder get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the first non-null context is kept; if it has no application context, the given one
        // is stored instead.
        if (this.context == null && context != null) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }
    }

    public Context getContext() {
        return context;
    }
}
