/*
 * Handle an executor uses to read the scan data and pass it on to the next executor.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.support.annotation.NonNull;

public interface ExecutorChain {
    boolean proceed(ScanParam scanParam);

    @NonNull
    ScanParam getParam();
}
