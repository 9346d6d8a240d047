/*
 * Serializable holder of four strings: background colour, left icon, right icon and title. It has
 * no behaviour beyond a patch check in its constructor.
 */
package com.meituan.android.phoenix.atom.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class MultiChooseFlowBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are package-private and have no defaults, so each stays null until same-package
     * code or deserialization sets it.
     */
    String backgroundColor;
    String leftIcon;
    String rightIcon;
    String title;

    public MultiChooseFlowBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "786bdf7f436e0b6d8e1f28eb711a2215", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "786bdf7f436e0b6d8e1f28eb711a2215", new Class[0], Void.TYPE);
        }
    }
}
