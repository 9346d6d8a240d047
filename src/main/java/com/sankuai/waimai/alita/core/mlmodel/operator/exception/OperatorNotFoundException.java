/*
 * Subtype of OperatorException that lets callers catch a missing operator on its own; both
 * constructors only forward to the parent, so the code is "EMPTY" for the message-only form and as
 * given otherwise.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OperatorNotFoundException extends OperatorException {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared next to the inherited exceptionName rather than replacing it, so
     * OperatorNotFoundException.exceptionName still yields the parent's value.
     */
    public static String exceptionName2 = "OperatorNotFoundException";

    public OperatorNotFoundException(String message) {
        super(message);
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14783329)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14783329);
        }
    }

    public OperatorNotFoundException(String code, String message) {
        super(code, message);
        Object[] objArr = {code, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4003318)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4003318);
        }
    }
}
