/*
 * Serializable holder for one promotion item, with a numeric type, display text, an icon URL and a
 * color string as public fields assigned after construction.
 */
package com.meituan.phoenix.guest.order.submit.v2.promotion.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxPromotionItemInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public String info;
    public String iconUrl;
    public String color;

    /**
     * Sets no fields, so type starts at 0 and the strings start as null.
     */
    public PhxPromotionItemInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca0b83fa911ce22a70d38108b64b4d33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca0b83fa911ce22a70d38108b64b4d33", new Class[0], Void.TYPE);
        }
    }
}
