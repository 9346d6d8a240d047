/*
 * Serializable result carrying a count, its display text and a millisecond timestamp; the
 * constructor assigns nothing, so count and currentTimeMillis start at 0 and countDesc at null
 * until written.
 */
package com.meituan.phoenix.guest.product.list.filter.codition.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ProductListCountBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String countDesc;
    public int count;
    public long currentTimeMillis;

    public ProductListCountBean() {
        // When a patch is registered the constructor is dispatched to it; without one the body
        // does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf433358c54163bff039d6f3901d1229", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf433358c54163bff039d6f3901d1229", new Class[0], Void.TYPE);
        }
    }
}
