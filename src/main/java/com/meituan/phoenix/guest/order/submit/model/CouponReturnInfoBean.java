/*
 * Serializable holder of four public strings (a title, a subtitle, a description and an icon URL)
 * with no logic of its own. Its constructor only checks the patch hook, so every field starts
 * null.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CouponReturnInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    public String subTitle;

    public String description;

    public String iconUrl;

    public CouponReturnInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "293d38c8c020a1af56ef2b6dc4d4ffc2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "293d38c8c020a1af56ef2b6dc4d4ffc2", new Class[0], Void.TYPE);
        }
    }
}
