/*
 * A GridView that throws away its parent's height limit and measures itself tall enough to show
 * every row, so it grows instead of scrolling inside a bounded height. The one- and two-argument
 * constructors chain down to the three-argument one, which calls GridView's constructor.
 */
package com.meituan.phoenix.guest.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapHeightGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrapHeightGridView(Context context) {
        this(context, null);
        // The PatchProxy check runs only after this(...) returns, so GridView's constructor has
        // run before any dispatch.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ff11fe3e200074ba4ff812c501a7f960", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ff11fe3e200074ba4ff812c501a7f960", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public WrapHeightGridView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "196dd2a0f483b1ae229c2e8bdb9a4bc7", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "196dd2a0f483b1ae229c2e8bdb9a4bc7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public WrapHeightGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "0303ac916ac337ac8cbc8753ba3f8972", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "0303ac916ac337ac8cbc8753ba3f8972", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * The width spec i passes through unchanged, while i2 is replaced. Integer.MIN_VALUE supplies
     * the AT_MOST mode bits. Integer.MAX_VALUE >> 2 is 536870911, which is below 2^30 (1073741824)
     * and so fits in the 30-bit size field of a measure spec. In AT_MOST mode GridView adds up row
     * heights until it reaches this size, so the measured height is in practice the full content
     * height.
     */
    @Override // android.widget.AbsListView, android.view.View
    public void onMeasure(int i, int i2) {
        // If a replacement is dispatched, the method returns before super.onMeasure, so that
        // replacement must set the measured size itself.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "4c1b63c578096dbd76b7c14b93cd852c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "4c1b63c578096dbd76b7c14b93cd852c", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Measure with a huge AT_MOST height so the grid grows to show all of its rows
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
    }
}
