package com.meituan.android.paydebugkit.serivce.base;

import com.meituan.robust.ChangeQuickRedirect;

/** Lets a debug tool answer web bridge calls in place of their handlers (none is set by default). */
public final class MockJsDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Interceptor {
        /** True when the call was answered, so the handler's own work is skipped. */
        boolean intercept(MockJsHandler handler);
    }

    public static Interceptor interceptor;

    private MockJsDispatcher() {
    }
}
