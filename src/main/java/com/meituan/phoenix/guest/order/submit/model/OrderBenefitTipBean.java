/*
 * Serializable item of the benefit-tip list in OrderAdvantageInfoResultBean, holding a public
 * title and description that both start null.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderBenefitTipBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String description;
    public String title;

    /**
     * The constructor only runs the PatchProxy check; it sets no field.
     */
    public OrderBenefitTipBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb283703d0fdfd1294441f4378c25516", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb283703d0fdfd1294441f4378c25516", new Class[0], Void.TYPE);
        }
    }
}
