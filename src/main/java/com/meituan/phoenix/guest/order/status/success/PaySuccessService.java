/*
 * Declares two HTTP GET calls in the Retrofit style, each returning an RxJava Observable that
 * emits the decoded response body, plus the two serializable beans those bodies are decoded into.
 * One call is keyed by an order id, and the other takes no arguments and always hits a fixed path.
 */
package com.meituan.phoenix.guest.order.status.success;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

public interface PaySuccessService {

    /**
     * The orderId argument is written into the {orderId} path segment, so for order 42 the request
     * path ends in getOrderQualificationInfo/42.
     */
    @GET("/benefit/api/v1/assistant/bargain/getOrderQualificationInfo/{orderId}")
    rx.Observable<CutPriceQualificationInfo> getCutPriceQualificationInfo(@Path("orderId") long orderId);

    @NoProguard
    class CutPriceQualificationInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        int bargainValue;

        public CutPriceQualificationInfo() {
            // When PatchProxy reports a replacement for this constructor, the call is handed to
            // it; otherwise nothing runs beyond default field values.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0e43ebef273d3a9d648c07787974f96", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0e43ebef273d3a9d648c07787974f96", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Takes no parameters, so every call requests the same path.
     */
    @GET("/homepage/api/v1/meta/get/8e231260")
    rx.Observable<CutPriceAlertInfoBean> getCutPriceAlertInfo();

    @NoProguard
    class CutPriceAlertInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        String clickUrl;
        String cutPriceAlertImageUrl;

        public CutPriceAlertInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7bc4132088816073f630c583ff0d4c1f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7bc4132088816073f630c583ff0d4c1f", new Class[0], Void.TYPE);
            }
        }
    }
}
