/*
 * Carries a tag group's title together with a flag saying whether that group is to be opened or
 * closed. Both values are set once through the two-argument constructor.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class ExpandTagOpenCloseStatus {
    /**
     * Patch hook checked by each constructor: when PatchProxy.isSupport reports a redirect,
     * accessDispatch runs in place of the constructor body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public boolean isToOpen;

    public ExpandTagOpenCloseStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15269c28d8903c741175713f5c91eb18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15269c28d8903c741175713f5c91eb18", new Class[0], Void.TYPE);
        }
    }

    public ExpandTagOpenCloseStatus(String title, boolean isToOpen) {
        // The boolean reaches the patch hook boxed as a Byte, 1 for true and 0 for false. A
        // redirect returns before either field is assigned.
        if (PatchProxy.isSupport(new Object[]{title, new Byte(isToOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "331a168f0cf2f808bf527c7b8323a84e", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, new Byte(isToOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "331a168f0cf2f808bf527c7b8323a84e", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.title = title;
        this.isToOpen = isToOpen;
    }
}
