/*
 * Holds one untyped value so that MGCRxScheduledExecutor can pass any supplier result, including
 * null, through its observable and cast it back to T at the receiving end.
 */
package com.meituan.android.mgc.utils.rxjava;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResultHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object value;

    public ResultHolder(Object value) {
        Object[] os = {value};
        ChangeQuickRedirect changeQuickRedirect = ResultHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1767626)) {
            // When the call is dispatched, the body is skipped and value stays null.
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1767626);
            return;
        }
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
