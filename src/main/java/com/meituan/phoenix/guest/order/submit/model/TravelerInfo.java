/*
 * Serializable traveller record that adds a public name to the user id, type and status inherited
 * from SimplifyTravelerInfo. It declares its own static changeQuickRedirect, which hides the
 * parent's field, so each class's PatchProxy checks use its own hook.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class TravelerInfo extends SimplifyTravelerInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;

    public TravelerInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afcf8fbfa03a6faed2cc285316d92085", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afcf8fbfa03a6faed2cc285316d92085", new Class[0], Void.TYPE);
        }
    }
}
