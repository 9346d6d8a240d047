/*
 * A multi-line text field that shares touch handling with a scrolling parent so the user can
 * scroll its text. On finger down it stops the parent from intercepting. During a move it gives
 * control back only when the laid-out text fits inside the visible content area, as judged by
 * isTextOverflowing. On up or cancel it always releases the parent, and every event then continues
 * through the normal EditText dispatch.
 */
package com.meituan.android.qcsc.business.order.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EvaluateEditText extends AppCompatEditText {

    public static ChangeQuickRedirect changeQuickRedirect;

    public EvaluateEditText(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6286352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6286352);
        }
    }

    public EvaluateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10622537)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10622537);
        }
    }


    /**
     * Compares the full height of the text layout with the view height minus the compound top and
     * bottom padding. For example, a 300px layout in a 200px view with 20px on each side gives 300
     * - 160 = 140 > 0, so the result is true. This needs a completed layout pass, because
     * getLayout returns null before one.
     */
    public final boolean isTextOverflowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8794687)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8794687)).booleanValue();
        }
        Layout layout = getLayout();
        int contentHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (layout.getHeight() - contentHeight > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8105578)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8105578)).booleanValue();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the gesture at once stops an ancestor scroll container from taking it
                // before the direction of movement is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the disallow request is withdrawn, the parent may intercept later move
                // events and scroll itself; while the text overflows, the field keeps them.
                if (!isTextOverflowing()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel and up both end the gesture, so the parent can intercept again on the
                // next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // This runs after every branch, so the text field still gets each event for cursor
        // placement and its own scrolling.
        return super.dispatchTouchEvent(ev);
    }
}
