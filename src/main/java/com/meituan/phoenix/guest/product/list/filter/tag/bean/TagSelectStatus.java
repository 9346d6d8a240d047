/*
 * Pairs a filter tag's title with whether it is selected, as two public mutable fields. Both
 * constructors check PatchProxy first. Only the two-argument one sets the fields, so the no-arg
 * form leaves title null and isSelected false.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class TagSelectStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TagSelectStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee1e0bfac6c92e705299c9883ceb5e69",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ee1e0bfac6c92e705299c9883ceb5e69", new Class[0], void.class);
        }
    }

    public TagSelectStatus(String title, boolean isSelected) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] argument
        // array, while the Class[] still names boolean.class so the signature matches.
        if (PatchProxy.isSupport(new Object[]{title, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "3f6a1ec5d29ff131dafd4f988d474ce7", 4611686018427387904L,
                new Class[]{String.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{title, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, "3f6a1ec5d29ff131dafd4f988d474ce7",
                    new Class[]{String.class, boolean.class}, void.class);
        } else {
            this.title = title;
            this.isSelected = isSelected;
        }
    }

    public String title;

    public boolean isSelected;
}
