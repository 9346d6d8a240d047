/*
 * Opens URLs that UriRouter.hasScheme accepts through DeveloperTools.openUrlOrIntent, and closes
 * the scan screen when that succeeds.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.text.TextUtils;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.developer.util.DeveloperTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RouterExecutor implements ScanExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.phoenix.common.qrcode.executor.ScanExecutor
    public boolean execute(ExecutorChain executorChain) {
        Object[] objArr = {executorChain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1434758)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1434758)).booleanValue();
        }
        ScanParam param = executorChain.getParam();
        // Empty URLs, URLs without such a scheme, and scans whose activity is gone pass straight
        // on.
        if (param.getActivity() == null || param.getActivity().get() == null || TextUtils.isEmpty(param.getUrl()) || !UriRouter.hasScheme(param.getUrl())) {
            return executorChain.proceed(param);
        }
        // Success stops the chain. On failure the scan passes on in either case, with a toast
        // naming the URL only in debug builds. In the registry QrScanExecutor builds this is the
        // last executor, so passing on returns false.
        if (DeveloperTools.openUrlOrIntent(param.getActivity().get(), param.getUrl())) {
            param.getActivity().get().finish();
            return true;
        } else if (!DebugUtils.isDebug()) {
            return executorChain.proceed(param);
        } else {
            ToastUtils.showToastWithDuration(param.getActivity().get(), "无法打开：" + param.getUrl(), 1);
            return executorChain.proceed(param);
        }
    }
}
