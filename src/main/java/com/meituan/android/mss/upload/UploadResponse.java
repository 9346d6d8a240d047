/*
 * Wraps the raw HTTP response of a successful upload; UploadManager builds it in the success
 * callback and passes it to the caller's onSuccess.
 */
package com.meituan.android.mss.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

public class UploadResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Response response;

    public UploadResponse(Response response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7580074)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7580074);
        } else {
            // The field stays null when a patch handles the constructor.
            this.response = response;
        }
    }
}
