/*
 * Debug-build step that takes URLs containing the register marker away from the rest of the chain
 * and gives them to DebugUtils.handleRegisterUrl.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegisterRedirectExecutor implements ScanExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.phoenix.common.qrcode.executor.ScanExecutor
    public boolean execute(ExecutorChain executorChain) {
        Object[] objArr = {executorChain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10308565)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10308565)).booleanValue();
        }
        ScanParam param = executorChain.getParam();
        String url = param.getUrl();
        // Every condition must hold for the chain to stop here: a live activity, a non-empty URL,
        // the marker substring and a debug build. The same URL in a release build goes on to the
        // router.
        if (param.getActivity() == null || param.getActivity().get() == null || TextUtils.isEmpty(url) || !url.contains("/register?_=0__0&uid=") || !DebugUtils.isDebug()) {
            return executorChain.proceed(param);
        }
        DebugUtils.handleRegisterUrl(param.getActivity().get(), url);
        return true;
    }
}
