// Stand-in for the Jarvis SDK's shared executor provider.
package com.sankuai.android.jarvis;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return Jarvis.obtainExecutor();
    }
}
