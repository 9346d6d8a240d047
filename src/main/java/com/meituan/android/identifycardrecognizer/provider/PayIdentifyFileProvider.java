/*
 * Wraps FileProvider so that a failure while the provider is attached is logged through LogUtils2
 * instead of leaving attachInfo; all URI handling is left to FileProvider.
 */
package com.meituan.android.identifycardrecognizer.provider;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.meituan.android.paybase.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayIdentifyFileProvider extends FileProvider {
    /**
     * Static hook read by PatchProxy.isSupport before each method body; when support is reported,
     * the call goes to PatchProxy.accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachInfo(@NonNull Context context, @NonNull ProviderInfo info) {
        Object[] objArr = {context, info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12371241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12371241);
            return;
        }
        // Any Throwable is caught and logged here, including the exceptions FileProvider raises
        // for an unsuitable manifest declaration, so none escapes attachInfo.
        try {
            super.attachInfo(context, info);
        } catch (Throwable th) {
            LogUtils2.logError("PayIdentifyFileProvider attachInfo:", th);
        }
    }
}
