/*
 * A LinearLayout that draws its own dividers and can size weighted children to the largest child.
 * It reads divider, measureWithLargestChild, showDividers and dividerPadding from XML. During
 * measuring, measureChildWithMargins overwrites a child's leading margin with the divider size,
 * and also the trailing margin for the last child, so the layout leaves gaps. onDraw then paints
 * the divider into those gaps through drawHorizontalDividers or drawVerticalDividers, and
 * shouldDrawDividerAt decides every position for both steps. With measureWithLargestChild on,
 * onMeasure lets LinearLayout measure first and then remeasures weighted children to the largest
 * size.
 */
package com.meituan.android.barcodecashier.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IcsLinearLayout extends LinearLayout {
    /**
     * The array order fixes the TypedArray indexes the constructor reads: 0 divider, 1
     * measureWithLargestChild, 2 showDividers, 3 dividerPadding.
     */
    public static final int[] ATTRS = {android.R.attr.divider, android.R.attr.measureWithLargestChild,
            android.R.attr.showDividers, android.R.attr.dividerPadding};
    public static ChangeQuickRedirect changeQuickRedirect;
    public Drawable divider;
    /**
     * dividerHeight and dividerWidth hold the drawable's intrinsic size, cached by
     * setDividerDrawable and 0 when there is no divider.
     */
    public int dividerHeight;
    public int dividerPadding;
    public int dividerWidth;
    public boolean measureWithLargestChild;
    /**
     * Bit flags as in LinearLayout: 1 draws at the beginning, 2 between children, 4 at the end.
     */
    public int showDividers;

    public IcsLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16715466)) {
            PatchProxy.accessDispatch(args, this, redirect, 16715466);
            return;
        }
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, ATTRS);
        // Going through setDividerDrawable rather than the field also caches the divider size and
        // sets the willNotDraw flag.
        setDividerDrawable(attributes.getDrawable(0));
        this.showDividers = attributes.getInt(2, 0);
        this.dividerPadding = attributes.getDimensionPixelSize(3, 0);
        this.measureWithLargestChild = attributes.getBoolean(1, false);
        // The TypedArray must be recycled and not read after this point, so every value is copied
        // out above.
        attributes.recycle();
    }

    public void drawVerticalDividers(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16571633)) {
            PatchProxy.accessDispatch(args, this, redirect, 16571633);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Gone children (8 is View.GONE) get no divider. The divider's left edge is the
            // child's left minus its left margin, which is the gap measureChildWithMargins
            // reserved.
            if (!(childAt == null || childAt.getVisibility() == 8 || !shouldDrawDividerAt(i))) {
                drawVerticalDivider(canvas, childAt.getLeft() - ((LinearLayout.LayoutParams) childAt.getLayoutParams()).leftMargin);
            }
        }
        // Index childCount means after the last child. With no children, getChildAt(-1) returns
        // null, so the divider sits just inside the right padding.
        if (shouldDrawDividerAt(childCount)) {
            View lastChild = getChildAt(childCount - 1);
            drawVerticalDivider(canvas, lastChild == null ? (getWidth() - getPaddingRight()) - this.dividerWidth : lastChild.getRight());
        }
    }

    public void drawHorizontalDividers(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3755038)) {
            PatchProxy.accessDispatch(args, this, redirect, 3755038);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Same rule as for vertical dividers, but along y: the divider starts at the child's
            // top minus its top margin.
            if (!(childAt == null || childAt.getVisibility() == 8 || !shouldDrawDividerAt(i))) {
                drawHorizontalDivider(canvas, childAt.getTop() - ((LinearLayout.LayoutParams) childAt.getLayoutParams()).topMargin);
            }
        }
        if (shouldDrawDividerAt(childCount)) {
            View lastChild = getChildAt(childCount - 1);
            drawHorizontalDivider(canvas, lastChild == null ? (getHeight() - getPaddingBottom()) - this.dividerHeight : lastChild.getBottom());
        }
    }

    public void drawHorizontalDivider(Canvas canvas, int top) {
        Object[] args = {canvas, new Integer(top)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13541416)) {
            PatchProxy.accessDispatch(args, this, redirect, 13541416);
            return;
        }
        // The divider spans the width between the padding, inset by dividerPadding on both sides.
        // For example, width 300, padding 10 and dividerPadding 16 give x from 26 to 274, with a
        // height of dividerHeight from top.
        this.divider.setBounds(getPaddingLeft() + this.dividerPadding, top, (getWidth() - getPaddingRight()) - this.dividerPadding, this.dividerHeight + top);
        this.divider.draw(canvas);
    }

    public void drawVerticalDivider(Canvas canvas, int left) {
        Object[] args = {canvas, new Integer(left)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5305944)) {
            PatchProxy.accessDispatch(args, this, redirect, 5305944);
            return;
        }
        // This is the vertical counterpart: dividerWidth wide, and spanning the height between the
        // padding, inset by dividerPadding.
        this.divider.setBounds(left, getPaddingTop() + this.dividerPadding, this.dividerWidth + left, (getHeight() - getPaddingBottom()) - this.dividerPadding);
        this.divider.draw(canvas);
    }

    public boolean shouldDrawDividerAt(int childIndex) {
        Object[] args = {new Integer(childIndex)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4567069)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 4567069)).booleanValue();
        }
        if (childIndex == 0) {
            return (this.showDividers & 1) != 0;
        }
        // Only the end flag governs the position after the last child.
        if (childIndex == getChildCount()) {
            return (this.showDividers & 4) != 0;
        }
        // A middle divider goes before child i only if some earlier child is not gone. For
        // example, with child 0 gone, index 1 gets no middle divider, so none leads the first
        // visible child.
        if ((this.showDividers & 2) != 0) {
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != 8) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Relies on super.onMeasure having run, so every child already has a measured size. The scan
     * for the largest width covers all children, gone ones included.
     */
    public final void measureHorizontal() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, 12635317)) {
            int i = 0;
            int largestWidth = 0;
            int totalWidth = 0;
            int childCount = getChildCount();
            for (int j = 0; j < childCount; j++) {
                if (getChildAt(j).getMeasuredWidth() > largestWidth) {
                    largestWidth = getChildAt(j).getMeasuredWidth();
                }
            }
            while (true) {
                if (i >= childCount) {
                    break;
                }
                View childAt = getChildAt(i);
                if (childAt != null && childAt.getVisibility() != 8) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    if (layoutParams.weight > 0.0f) {
                        // 1073741824 is MeasureSpec.EXACTLY. Weighted children are forced to the
                        // largest width and keep their measured height.
                        childAt.measure(View.MeasureSpec.makeMeasureSpec(largestWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(childAt.getMeasuredHeight(), 1073741824));
                        totalWidth += largestWidth;
                    } else {
                        totalWidth += childAt.getMeasuredWidth();
                    }
                    // These margins include any divider gaps written by measureChildWithMargins.
                    totalWidth += layoutParams.leftMargin + layoutParams.rightMargin;
                }
                i++;
            }
            // Example: widths 40 (weighted) and 100, no margins, and padding 8 on each side give
            // 100 + 100 + 16 = 216. The height stays as super measured it.
            setMeasuredDimension(totalWidth + getPaddingLeft() + getPaddingRight(), getMeasuredHeight());
        } else {
            PatchProxy.accessDispatch(args, this, redirect, 12635317);
        }
    }

    public final void measureVertical() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, 8643031)) {
            int i = 0;
            int largestHeight = 0;
            int totalHeight = 0;
            int childCount = getChildCount();
            for (int j = 0; j < childCount; j++) {
                if (getChildAt(j).getMeasuredHeight() > largestHeight) {
                    largestHeight = getChildAt(j).getMeasuredHeight();
                }
            }
            while (true) {
                if (i >= childCount) {
                    break;
                }
                View childAt = getChildAt(i);
                if (childAt != null && childAt.getVisibility() != 8) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    if (layoutParams.weight > 0.0f) {
                        // Weighted children are forced exactly to the largest height and keep
                        // their measured width.
                        childAt.measure(View.MeasureSpec.makeMeasureSpec(childAt.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(largestHeight, 1073741824));
                        totalHeight += largestHeight;
                    } else {
                        totalHeight += childAt.getMeasuredHeight();
                    }
                    totalHeight += layoutParams.topMargin + layoutParams.bottomMargin;
                }
                i++;
            }
            // The width stays as super measured it, and only the height is replaced by the summed
            // total.
            setMeasuredDimension(getMeasuredWidth(), totalHeight + getPaddingTop() + getPaddingBottom());
        } else {
            PatchProxy.accessDispatch(args, this, redirect, 8643031);
        }
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Object[] args = {child, new Integer(parentWidthMeasureSpec), new Integer(widthUsed), new Integer(parentHeightMeasureSpec), new Integer(heightUsed)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11789515)) {
            PatchProxy.accessDispatch(args, this, redirect, 11789515);
            return;
        }
        // Margins are overwritten, not added to, so any XML margin on a side that gets a divider
        // is replaced by the divider size.
        int indexOfChild = indexOfChild(child);
        int orientation = getOrientation();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
        if (shouldDrawDividerAt(indexOfChild)) {
            // Orientation 1 is VERTICAL, where dividers take height; otherwise they take width.
            if (orientation == 1) {
                layoutParams.topMargin = this.dividerHeight;
            } else {
                layoutParams.leftMargin = this.dividerWidth;
            }
        }
        int childCount = getChildCount();
        // Only the last child gets a trailing margin, and only when the end flag is set.
        if (indexOfChild == childCount - 1 && shouldDrawDividerAt(childCount)) {
            if (orientation == 1) {
                layoutParams.bottomMargin = this.dividerHeight;
            } else {
                layoutParams.rightMargin = this.dividerWidth;
            }
        }
        // super measures with the adjusted margins, so LinearLayout's own layout leaves room for
        // the dividers.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9151405)) {
            PatchProxy.accessDispatch(args, this, redirect, 9151405);
            return;
        }
        // With no divider, nothing extra is painted; setDividerDrawable also marks the view
        // willNotDraw in that case.
        if (this.divider != null) {
            if (getOrientation() == 1) {
                drawHorizontalDividers(canvas);
            } else {
                drawVerticalDividers(canvas);
            }
        }
        // Dividers are painted before super.onDraw, so they sit in the margin gaps beneath the
        // view's own content.
        super.onDraw(canvas);
    }

    @Override
    @MTPaySuppressFBWarnings("SF_SWITCH_NO_DEFAULT")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12332460)) {
            PatchProxy.accessDispatch(args, this, redirect, 12332460);
            return;
        }
        // super must run first so that children and this view have measured sizes for
        // measureHorizontal or measureVertical to adjust.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.measureWithLargestChild) {
            int orientation = getOrientation();
            // Orientation 0 is HORIZONTAL and 1 is VERTICAL.
            if (orientation == 0) {
                measureHorizontal();
            } else if (orientation == 1) {
                measureVertical();
            }
        }
    }

    @Override
    public void setDividerDrawable(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13831370)) {
            PatchProxy.accessDispatch(args, this, redirect, 13831370);
        } else if (drawable != this.divider) {
            this.divider = drawable;
            if (drawable != null) {
                this.dividerWidth = drawable.getIntrinsicWidth();
                this.dividerHeight = drawable.getIntrinsicHeight();
            } else {
                this.dividerWidth = 0;
                this.dividerHeight = 0;
            }
            // When there is no divider, the view can skip onDraw. A non-null divider turns drawing
            // back on so that onDraw runs.
            setWillNotDraw(drawable == null);
            // A layout pass is needed because the divider size feeds the margins set in
            // measureChildWithMargins.
            requestLayout();
        }
    }

    @Override
    public void setShowDividers(int showDividers) {
        Object[] args = {new Integer(showDividers)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2879393)) {
            PatchProxy.accessDispatch(args, this, redirect, 2879393);
            return;
        }
        // Layout is needed because the flags decide which margins get divider gaps, and a redraw
        // is needed because they also decide which dividers are painted. Both calls are only
        // scheduled, so the field set below is in place when they run.
        if (showDividers != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = showDividers;
    }

    @Override
    public int getDividerPadding() {
        return this.dividerPadding;
    }

    @Override
    public int getDividerWidth() {
        return this.dividerWidth;
    }

    @Override
    public int getShowDividers() {
        return this.showDividers;
    }

    @Override
    public boolean isMeasureWithLargestChildEnabled() {
        return this.measureWithLargestChild;
    }

    @Override
    public void setDividerPadding(int dividerPadding) {
        // Stored without a layout or redraw request, so the new inset shows on the next draw.
        this.dividerPadding = dividerPadding;
    }

    @Override
    public void setMeasureWithLargestChildEnabled(boolean enabled) {
        // Takes effect at the next measure pass, since only onMeasure reads it.
        this.measureWithLargestChild = enabled;
    }
}
