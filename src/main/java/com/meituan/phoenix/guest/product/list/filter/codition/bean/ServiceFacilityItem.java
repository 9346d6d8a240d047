/*
 * Serializable pair of an integer facility id and its display text, both filled in by the
 * constructor.
 */
package com.meituan.phoenix.guest.product.list.filter.codition.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ServiceFacilityItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String value;

    public ServiceFacilityItem(int id, String value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), value}, this, changeQuickRedirect, false, "e4692ef85aa6bc2669db1b049ce68075", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id), value}, this, changeQuickRedirect, false, "e4692ef85aa6bc2669db1b049ce68075", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            // Returning here leaves the fields to the patched constructor; without a patch, id and
            // value are copied straight from the arguments below.
            return;
        }
        this.id = id;
        this.value = value;
    }
}
