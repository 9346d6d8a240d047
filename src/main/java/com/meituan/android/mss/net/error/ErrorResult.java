/*
 * Pairs the ErrorInfo of a failed upload with the parsed service error body; the body part is null
 * for failures found before any request, such as an invalid bucket or object name.
 */
package com.meituan.android.mss.net.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ErrorInfo error;
    public ServiceErrorParser errorDetail;

    public ErrorResult(ErrorInfo error, ServiceErrorParser errorDetail) {
        Object[] objArr = {error, errorDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 681372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 681372);
            return;
        }
        this.error = error;
        this.errorDetail = errorDetail;
    }
}
