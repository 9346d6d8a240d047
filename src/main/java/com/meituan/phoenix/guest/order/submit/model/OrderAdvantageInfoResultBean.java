/*
 * Serializable result with two public lists, advantage tips (colour, icon, text) and benefit tips
 * (title, description), each typed by its own bean. Both lists start null, so readers must check
 * for null before iterating.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderAdvantageInfoResultBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<OrderAdvantageTipBean> advantageTips;
    public List<OrderBenefitTipBean> benefitTips;

    public OrderAdvantageInfoResultBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae61b5cfe0ff18fc3a541e72485bbb06", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae61b5cfe0ff18fc3a541e72485bbb06", new Class[0], Void.TYPE);
        }
    }
}
