/*
 * A chain step returns true to stop the chain, or calls proceed to delegate.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

public interface ScanExecutor {
    boolean execute(ExecutorChain executorChain);
}
