/*
 * Mutable two-value holder with public fields. ResourceCatalog stores a drawable resource id in
 * first and a subtitle (or null) in second. It does not override equals or hashCode, so instances
 * compare by identity.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Pair2<I, N> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public I first;
    public N second;

    public Pair2(I i, N n) {
        Object[] objArr = {i, n};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9025776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9025776);
            return;
        }
        this.first = i;
        this.second = n;
    }
}
