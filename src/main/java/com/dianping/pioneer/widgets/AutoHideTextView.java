/*
 * A TextView that, when auto-hide is on, sets itself GONE while being measured if its whole text
 * plus left and right padding is wider than the width its parent offers, and VISIBLE otherwise.
 * setText puts the view back to VISIBLE so that the next measure pass checks the new text again.
 * Every visibility change reported to this view is passed on to an optional listener, including
 * the changes made here. Auto-hide is read from the auto_hide XML attribute, defaults to false,
 * and can be changed later with setAutoHide.
 */
package com.dianping.pioneer.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dianping.pioneer.StyleableIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoHideTextView extends TextView {

    /**
     * Redirect handle for the PatchProxy checks at the top of the methods; when a check accepts a
     * call, the arguments are dispatched through it and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Paint paint;
    public OnVisibilityChangedListener visibilityListener;
    /**
     * False unless set by the auto_hide attribute or setAutoHide; setAutoHide requests no layout,
     * so a change only takes effect on the next measure pass or setText.
     */
    public boolean autoHide;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 14545700)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 14545700);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED there is no width limit, so visibility is left as it is;
        // super.onMeasure runs first in every case so the view still has its own size.
        if (mode != MeasureSpec.UNSPECIFIED && autoHide) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The text is measured as one line. Example: text measuring 180px with 8px of padding
            // on each side needs 196px, so an offered width of 200 keeps the view visible and 190
            // hides it.
            float allWidth = getPaint().measureText(getText().toString()) + getPaddingLeft() + getPaddingRight();
            // Hide the view when the whole text does not fit into the available width
            if (width >= allWidth) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.isSupport(new Object[]{changedView, visibility}, this, changeQuickRedirect, 11341803)) {
            PatchProxy.accessDispatch(new Object[]{changedView, visibility}, this, changeQuickRedirect, 11341803);
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // Android also calls this when an ancestor's visibility changes, with changedView set to
        // that ancestor, and those changes are forwarded as well.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged2(visibility);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.isSupport(new Object[]{text, type}, this, changeQuickRedirect, 1559694)) {
            PatchProxy.accessDispatch(new Object[]{text, type}, this, changeQuickRedirect, 1559694);
            return;
        }
        super.setText(text, type);
        // A GONE child is usually skipped during measuring, so with auto-hide on new text must make
        // the view visible again to be re-checked against the width.
        if (autoHide) {
            setVisibility(View.VISIBLE);
        }
    }

    public AutoHideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5180697)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5180697);
            return;
        }
        if (paint == null) {
            paint = new Paint();
        }
        // Without XML attributes, autoHide keeps its default of false.
        if (attrs == null) {
            return;
        }
        // Only auto_hide is read, and the array is recycled right after use.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AutoHideTextView);
        if (a != null) {
            autoHide = a.getBoolean(StyleableIds.AutoHideTextView_auto_hide, false);
            a.recycle();
        }
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener){
        this.visibilityListener = listener;
    }

    public interface OnVisibilityChangedListener{
        void onVisibilityChanged2(int visibility);
    }
}
