/*
 * Provides a ViewPager that ignores the user's touch gestures. Both touch entry points return
 * false while pagingEnabled is false, and no shown code sets it to true, so swipes neither take
 * touches from child views nor turn pages. Page changes therefore have to come from code, for
 * example ViewPager's setCurrentItem.
 */
package com.meituan.android.phoenix.common.main.v2.surrounding;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoScrollViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gate for both touch overrides. It starts false in each constructor and nothing here changes
     * it.
     */
    private boolean pagingEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
        // When the patch hook reports a replacement for this constructor, the replacement runs and
        // the assignment below is skipped. The field is still false, because that is the boolean
        // default.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3c273c05c11d900ee155e57e16e38212", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3c273c05c11d900ee155e57e16e38212", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.pagingEnabled = false;
        }
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "023c1027461fbb3d765b5c9d0bb0fd61", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "023c1027461fbb3d765b5c9d0bb0fd61", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.pagingEnabled = false;
        }
    }

    @Override // android.support.v4.view.ViewPager
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "a4ca375f2d4dc115def8322aaf21e48c", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "a4ca375f2d4dc115def8322aaf21e48c", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning false lets child views of the current page keep receiving the gesture instead
        // of the pager claiming it for a drag.
        if (!this.pagingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override // android.support.v4.view.ViewPager
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "e9dfc6e6694a49e61101e0991e30ea57", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "e9dfc6e6694a49e61101e0991e30ea57", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // False means the event is not consumed, so it goes back up to the parent and the pager
        // never scrolls from a drag.
        if (!this.pagingEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
