/*
 * Request body for the suggestion endpoint, sent as its two public fields: the city id and the
 * prefix text.
 */
package com.meituan.phoenix.guest.product.list.search.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class SuggestParameter implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cityId;
    public String prefix;

    /**
     * Leaves cityId at 0 and prefix as null until the caller assigns them.
     */
    public SuggestParameter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64f8a715b8e775e59ce720e995c5d65b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64f8a715b8e775e59ce720e995c5d65b", new Class[0], Void.TYPE);
        }
    }
}
