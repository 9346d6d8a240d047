/*
 * Serializable item of the advantage-tip list, with three public strings: a colour value, an icon
 * URL and the text to show. All three start null and are read directly as public fields.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderAdvantageTipBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String color;
    public String iconUrl;
    public String info;

    public OrderAdvantageTipBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6423fe066b7ffe0eebb8ba6ee26d8a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6423fe066b7ffe0eebb8ba6ee26d8a3", new Class[0], Void.TYPE);
        }
    }
}
