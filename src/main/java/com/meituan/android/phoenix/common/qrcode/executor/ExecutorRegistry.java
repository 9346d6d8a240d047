/*
 * Holds executors added at runtime and, on each execute, runs them after three built-in steps in a
 * chain that starts at position 0.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ExecutorRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Added executors, kept in insertion order and across calls, unlike the built-ins.
     */
    public List<ScanExecutor> executors;

    public ExecutorRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4603561)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4603561);
        } else {
            this.executors = new ArrayList();
        }
    }

    public boolean execute(@NonNull ScanParam scanParam) {
        Object[] objArr = {scanParam};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6470400)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6470400)).booleanValue();
        }
        // Built-in executors run first, then the registered ones in order
        ArrayList arrayList = new ArrayList();
        // A new list and new built-in instances are made on every call, so registrations made
        // between scans apply to the next scan. The chain ends at the first executor that returns
        // true, so an added executor runs only if statistics, the scheme check and the result step
        // all pass the scan on.
        arrayList.add(new StatisticsExecutor());
        arrayList.add(new SchemeCheckExecutor());
        arrayList.add(new ResultExecutor());
        arrayList.addAll(this.executors);
        return new ExecutorChainImpl(scanParam, arrayList, 0).proceed(scanParam);
    }

    /**
     * Null is ignored; the same executor added twice runs twice per scan.
     */
    public void addExecutor(ScanExecutor scanExecutor) {
        Object[] objArr = {scanExecutor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10905334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10905334);
        } else if (scanExecutor != null) {
            this.executors.add(scanExecutor);
        }
    }
}
