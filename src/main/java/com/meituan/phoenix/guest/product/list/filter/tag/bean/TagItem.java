/*
 * A single filter tag, made of a numeric id and the text shown for it.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class TagItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Because this is a primitive, an id that is never set stays 0 rather than null.
     */
    public long id;
    public String value;

    public TagItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "142297819f12843294234d47507333e5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "142297819f12843294234d47507333e5", new Class[0], Void.TYPE);
        }
    }
}
