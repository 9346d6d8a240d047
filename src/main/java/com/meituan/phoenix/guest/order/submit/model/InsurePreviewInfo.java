/*
 * Serializable holder for an insurance preview: product id and name, a description link, payment
 * text, and free and insured flags. The strings are public, while the id and both flags are
 * private with no accessors, so outside code can read only the strings directly.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InsurePreviewInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String descUrl;
    private boolean free;
    private long insureProductId;
    public String insureProductName;
    private boolean insured;
    public String payDescription;

    public InsurePreviewInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05ede0a759650a312908e745045feea2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05ede0a759650a312908e745045feea2", new Class[0], Void.TYPE);
        }
    }
}
