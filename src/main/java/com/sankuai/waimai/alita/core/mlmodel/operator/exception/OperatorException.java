/*
 * Checked exception for operator failures that carries a string code next to the message; the
 * one-argument constructor delegates with the code "EMPTY", and getCode hands back whatever code
 * was stored.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OperatorException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String exceptionName = "OperatorException";
    public String code;

    /**
     * When PatchProxy accepts this call, the constructor returns before storing code, so the field
     * keeps its default null.
     */
    public OperatorException(String code, String message) {
        super(message);
        Object[] objArr = {code, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13564007)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13564007);
            return;
        }
        this.code = code;
    }

    /**
     * The this(...) call runs first, so code is already "EMPTY" before the dispatch check below
     * runs.
     */
    public OperatorException(String message) {
        this("EMPTY", message);
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3907917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3907917);
        }
    }

    public String getCode() {
        return this.code;
    }
}
