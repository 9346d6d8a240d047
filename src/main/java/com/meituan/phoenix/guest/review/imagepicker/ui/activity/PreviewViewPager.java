/*
 * ViewPager for the image preview that behaves like the stock pager, except that an
 * IllegalArgumentException thrown while deciding whether to intercept a touch is caught, printed
 * and treated as not intercepting.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreviewViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both constructors only call super; the two-argument form is the one layout inflation uses.
     */
    public PreviewViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c47a280b5623b2603cec97fe5f58d1b5", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c47a280b5623b2603cec97fe5f58d1b5", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public PreviewViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "72d3a03c12e8ce0e06542c8f8d94a691", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "72d3a03c12e8ce0e06542c8f8d94a691", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Returning false on the exception leaves the event with the child view, here the page's
     * PhotoView, instead of letting the exception escape touch dispatch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "ad036ef5f9fc992090f80c0fbcfe2e4d", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "ad036ef5f9fc992090f80c0fbcfe2e4d", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Any other exception type still propagates; only IllegalArgumentException is swallowed.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
