/*
 * Holds one failure: a numeric code, an optional finer subCode and the Throwable behind it.
 * UploadManager reports argument failures with code 1 and subCode 101 or 102, and network failures
 * arrive through ResponseCallback.onError.
 */
package com.meituan.android.mss.net.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public int subCode;
    public Throwable cause;

    /**
     * subCode keeps its default of 0 here, so an error built with this constructor reads as
     * subCode 0.
     */
    public ErrorInfo(int code, Throwable cause) {
        Object[] objArr = {new Integer(code), cause};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the redirect runs instead and
        // the fields below are left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8871159)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8871159);
            return;
        }
        this.code = code;
        this.cause = cause;
    }

    public ErrorInfo(int code, int subCode, Throwable cause) {
        Object[] objArr = {new Integer(code), new Integer(subCode), cause};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14283514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14283514);
            return;
        }
        this.code = code;
        this.subCode = subCode;
        this.cause = cause;
    }

    public Throwable getCause() {
        return this.cause;
    }
}
