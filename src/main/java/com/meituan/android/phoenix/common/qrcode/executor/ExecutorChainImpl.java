/*
 * Walks a list of ScanExecutor objects one at a time. Each chain object holds the position of the
 * next executor to run, and proceed runs that executor with a new chain one step further on. The
 * result travels back through the nested calls, so true means some executor handled the scan and
 * false means the list ran out.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class ExecutorChainImpl implements ExecutorChain {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ScanParam param;
    public List<ScanExecutor> executors;
    public int index;

    public ExecutorChainImpl(@NonNull ScanParam scanParam, @NonNull List<ScanExecutor> list, int i) {
        Object[] objArr = {scanParam, list, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14289018)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14289018);
            return;
        }
        this.param = scanParam;
        this.executors = list;
        this.index = i;
    }

    @Override // com.meituan.android.phoenix.common.qrcode.executor.ExecutorChain
    public boolean proceed(ScanParam scanParam) {
        Object[] objArr = {scanParam};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12216900)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12216900)).booleanValue();
        }
        // On an empty list or past the end, nothing handles the scan; with three executors, a
        // chain at index 3 returns false at once.
        if (CollectionUtils.isEmpty(this.executors) || this.index >= this.executors.size()) {
            return false;
        }
        // The next chain carries the parameter given here, so an executor may pass on a different
        // ScanParam from the one it read.
        return this.executors.get(this.index).execute(new ExecutorChainImpl(scanParam, this.executors, this.index + 1));
    }

    @Override // com.meituan.android.phoenix.common.qrcode.executor.ExecutorChain
    @NonNull
    public ScanParam getParam() {
        return this.param;
    }
}
