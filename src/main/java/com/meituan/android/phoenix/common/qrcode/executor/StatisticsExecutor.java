/*
 * First step of every chain: it reports the scanned URL to analytics and always passes the scan
 * on, so its result is whatever the rest of the chain returns.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.util.Log;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.common.StringResourceIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatisticsExecutor implements ScanExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.phoenix.common.qrcode.executor.ScanExecutor
    public boolean execute(ExecutorChain executorChain) {
        Object[] objArr = {executorChain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12518662)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12518662)).booleanValue();
        }
        ScanParam param = executorChain.getParam();
        // Reporting needs a live activity; without one the scan still proceeds but is not
        // recorded. The URL goes to Logcat under the tag PhoenixScanQRCode in debug builds only,
        // and into a click event under the "qrcode" parameter in every build.
        if (!(param.getActivity() == null || param.getActivity().get() == null)) {
            if (DebugUtils.isDebug()) {
                Log.d("PhoenixScanQRCode", param.getUrl());
            }
            AnalyticsHelper.sendClickByIdWithParams(param.getActivity().get(), StringResourceIds.phx_cid_custom, StringResourceIds.phx_act_guest_custom_scan_qrcode, "qrcode", param.getUrl());
        }
        return executorChain.proceed(param);
    }
}
