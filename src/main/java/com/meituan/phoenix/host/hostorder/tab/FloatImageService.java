/*
 * Declares one Retrofit GET endpoint that emits a FloatImageBean, a holder for two strings,
 * imageUrl and url, kept in package-private fields with no accessors; its constructor only checks
 * PatchProxy for a patch and otherwise leaves both fields null.
 */
package com.meituan.phoenix.host.hostorder.tab;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.model.NoProguard;

public interface FloatImageService {
    @GET("/homepage/api/v1/op/exhibition/popup")
    rx.Observable<FloatImageBean> getFloatImageInfo();

    @NoProguard
    class FloatImageBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        String imageUrl;
        String url;

        public FloatImageBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "660800da3b26cb5ade1fcc737015e298", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "660800da3b26cb5ade1fcc737015e298", new Class[0], Void.TYPE);
            }
        }
    }
}
