/*
 * A TextView whose isFocused always returns true, which TextView's marquee scrolling depends on,
 * regardless of which view really holds focus. Each constructor passes its arguments to the
 * matching TextView constructor and then asks PatchProxy whether a patch exists for it,
 * dispatching to the patch if so; the constructors have no other setup of their own.
 */
package com.meituan.android.cashier.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AlwaysMarqueeTextView extends TextView {
    /**
     * Static patch hook passed to every PatchProxy check in this class, one check per constructor.
     */
    public static ChangeQuickRedirect patchRedirect;

    public AlwaysMarqueeTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0c158e53723c3148c88ee82a980ca24c", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0c158e53723c3148c88ee82a980ca24c", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "f97443ae588ee5e05281577d752ab265", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "f97443ae588ee5e05281577d752ab265", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "4bb3a0a1bc2820fc6cd51183f08c6e84", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "4bb3a0a1bc2820fc6cd51183f08c6e84", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    // Always report focus so the marquee keeps scrolling
    @Override // android.view.View
    public boolean isFocused() {
        return true;
    }
}
