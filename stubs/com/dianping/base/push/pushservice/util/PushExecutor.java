// Stand-in for the push SDK's worker: one background thread that runs its reports in order.
package com.dianping.base.push.pushservice.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PushExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private PushExecutor() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
