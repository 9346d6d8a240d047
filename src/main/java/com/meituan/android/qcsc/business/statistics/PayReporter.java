/*
 * Reports one analytics event for a payment outcome, carrying the payment type and, when an
 * ApiException is passed, its code and message.
 */
package com.meituan.android.qcsc.business.statistics;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.network.converter.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class PayReporter {
    public PayReporter() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportPayment(Object source, @PayReporter.PayType int payType, ApiException exception) {
        Object[] objArr = {source, Integer.valueOf(payType), exception};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15980417)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15980417);
            return;
        }
        // These defaults apply when exception is null. A non-null exception with a null msg still
        // leaves "", so the map never holds a null message.
        int code = -1;
        String msg = "";
        if (exception != null) {
            code = exception.code;
            if (exception.msg != null) {
                msg = exception.msg;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", payType);
        params.put("code", code);
        params.put("msg", msg);
        EventReporter.reportEvent(source, "b_x9fkjn1a", params);
    }

    /**
     * Source-level retention means the compiler discards this annotation, so it documents payType
     * without any effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }

}
