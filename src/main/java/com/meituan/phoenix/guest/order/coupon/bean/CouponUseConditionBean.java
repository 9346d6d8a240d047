/*
 * One use rule of a coupon, held as a Serializable key/value pair with readable instruction text.
 * Only instruction is public; ruleKey and ruleValue have no accessor here.
 */
package com.meituan.phoenix.guest.order.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CouponUseConditionBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String instruction;
    private String ruleKey;
    private String ruleValue;

    public CouponUseConditionBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44df0d4804baccb6524819c0affe6c6d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44df0d4804baccb6524819c0affe6c6d", new Class[0], Void.TYPE);
        }
    }
}
