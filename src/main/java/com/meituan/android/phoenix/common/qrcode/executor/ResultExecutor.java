/*
 * Returns the scanned text to the calling activity when the scan asked for a result, and ends the
 * chain there.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResultExecutor implements ScanExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.phoenix.common.qrcode.executor.ScanExecutor
    public boolean execute(ExecutorChain executorChain) {
        Object[] objArr = {executorChain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10474053)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10474053)).booleanValue();
        }
        ScanParam param = executorChain.getParam();
        // Because of the double negation, this runs only when the activity is alive and needResult
        // is true. The URL goes under "result_url" with result code -1, which is
        // Activity.RESULT_OK, and the activity finishes. Since this step comes before the
        // registered executors, result mode never routes or opens the URL.
        if (!(param.getActivity() == null || param.getActivity().get() == null || !param.isNeedResult())) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result_url", param.getUrl());
            intent.putExtras(bundle);
            param.getActivity().get().setResult(-1, intent);
            param.getActivity().get().finish();
            return true;
        }
        return executorChain.proceed(param);
    }
}
