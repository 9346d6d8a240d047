/*
 * Draws a white rounded card with a half-circle notch on its top and bottom edges and a dashed
 * vertical line between them, then places up to two children on either side of that line.
 * onMeasure fixes the height at three tenths of the measured width. dispatchDraw copies the
 * current width and height into the shape fields before building the path. onLayout uses
 * getChildLeft and getChildWidth to give the first child a slot as wide as the view's height plus
 * the corner radius, and gives the second child the rest. Extra children are refused when added
 * and trimmed at layout.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dianping.voyager.Colors;

public class HongBaoItemLayout extends LinearLayout {
    /**
     * Shape height in pixels; dispatchDraw replaces this initial value with getHeight() on every
     * draw.
     */
    public float height = 72.0f;
    public float width = 240.0f;
    public float ratio = 0.3f;
    public float density;
    /**
     * Corner and notch radius, scaled by display density once in the constructor; 2.5 at density 2
     * gives 5 px.
     */
    public float cornerRadius = 2.5f;

    /**
     * X offset of the notch's left edge. dispatchDraw sets it equal to the height, so the notch
     * centre sits at height plus cornerRadius, which matches child 0's slot width.
     */
    public float arrowWidth = 72.0f;

    /**
     * Child limit enforced in the constructor, addView and onLayout.
     */
    public int maxChildCount = 2;

    public HongBaoItemLayout(Context context) {
        this(context, null);
    }

    public HongBaoItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HongBaoItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        cornerRadius = cornerRadius * density;

        setOrientation(HORIZONTAL);

        // Trims any children beyond the limit so the slot maths only ever sees indices 0 and 1.
        int childCount = getChildCount();
        if (childCount > maxChildCount) {
            removeViews(maxChildCount, childCount - maxChildCount);
        }
    }

    public final void drawDashedLine(@NonNull Canvas canvas) {
        Path mPath = new Path();
        // Vertical line through the notch centre, inset by the radius plus 3 px at each end so it
        // stops short of both notches.
        mPath.moveTo(arrowWidth + cornerRadius, cornerRadius + 3);
        mPath.lineTo(arrowWidth + cornerRadius, height - cornerRadius - 3);

        Paint mPathMeasure = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathMeasure.reset();
        mPathMeasure.setColor(ContextCompat.getColor(getContext(), Colors.vy_text_gray_d7));
        mPathMeasure.setStyle(Paint.Style.STROKE);
        mPathMeasure.setStrokeWidth(1.5f * density);
        // Dashes of 10 px separated by 5 px gaps.
        mPathMeasure.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        canvas.save();
        canvas.drawPath(mPath, mPathMeasure);
        canvas.restore();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children past the limit are dropped without error; the other ViewGroup addView overloads
        // route through this one.
        if (getChildCount() < maxChildCount) {
            super.addView(child, index, params);
        }
    }

    /**
     * The position of child to be layout
     *
     * @param index children index
     * @return the left offset of the child
     */
    public int getChildLeft(int index) {
        // Child 1 starts where child 0's slot ends; any other index is placed at the full width,
        // past the right edge.
        if (index == 0) {
            return 0;
        } else if (index == 1) {
            int pos = getChildWidth(index - 1) ;
            return pos;
        } else {
            return getWidth();
        }
    }

    /**
     * The width of child to be layout
     *
     * @param index children index
     * @return the width available to the child
     */
    public int getChildWidth(int index) {
        if (index == 0) {
            // With measured width 1000, onMeasure makes the height 300; at cornerRadius 5, child 0
            // gets 305 px and child 1 gets 695 px. Indices past 1 get zero width.
            return (int) (getMeasuredHeight() + cornerRadius);
        } else if (index == 1) {
            return (int) (getMeasuredWidth() - (getMeasuredHeight() + cornerRadius));
        } else {
            return 0;
        }
    }

    public final Path buildBubblePath(float left, float top) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        path.moveTo(left, top);
        // Top-left corner; each arcTo below joins the current point to its arc's start with a
        // straight line.
        path.addArc(new RectF(left, top, left + cornerRadius * 2, top + cornerRadius * 2), 180, 90);
        path.lineTo(left + arrowWidth, top);
        // Half-circle centred on the top edge at arrowWidth + cornerRadius, forming the top notch.
        path.arcTo(new RectF(left + arrowWidth, top - cornerRadius, left + arrowWidth + cornerRadius * 2, top + cornerRadius), 0, 180);
        path.lineTo(left + width - cornerRadius, top);
        path.arcTo(new RectF(left + width - cornerRadius * 2, top, left + width, top + cornerRadius * 2), 270, 90);

        path.lineTo(left + width, top + height - cornerRadius);
        path.arcTo(new RectF(left + width - cornerRadius * 2, top + height - cornerRadius * 2, left + width, top + height), 0, 90);
        path.lineTo(left + arrowWidth + cornerRadius * 2, top + height);

        // Matching half-circle centred on the bottom edge forms the bottom notch.
        path.arcTo(new RectF(left + arrowWidth, top + height - cornerRadius, left + arrowWidth + cornerRadius * 2, top + height + cornerRadius), 180, 180);
        path.lineTo(left + cornerRadius, top + height);
        path.arcTo(new RectF(left, top + height - cornerRadius * 2, left + cornerRadius * 2, top + height), 90, 90);
        path.close();
        return path;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The shape is rebuilt from the current size on every draw, and arrowWidth tracks the
        // height.
        width = getWidth();
        arrowWidth = height = getHeight();
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(), Colors.vy_white));

        canvas.save();
        // The card and dashed line are painted before super.dispatchDraw, so children draw on top
        // of them.
        canvas.drawPath(buildBubblePath(0, 0), mPaint);
        canvas.restore();
        drawDashedLine(canvas);

        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int rightPos = getRight();
        int leftPos = getLeft();

        int childCount = getChildCount();

        if (childCount > maxChildCount) {
            removeViews(maxChildCount, childCount - maxChildCount);
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    int rightMargin = lp.rightMargin;
                    int leftMargin = lp.leftMargin;
                    // Vertical centring uses the full height passed to onLayout, then shifts down
                    // by the top padding and the child's top margin.
                    int childTop = (bottom - top - childHeight) / 2 + getPaddingTop() + lp.topMargin;
                    // Horizontal position starts from the child's fixed slot instead of
                    // accumulating sibling widths.
                    int childLeft = getChildLeft(i);
                    int childRangeWidth = getChildWidth(i);

                    int gravity = lp.gravity;
                    // An unset LinearLayout gravity is -1, so children default to centring within
                    // their slot.
                    if (gravity < 0) {
                        gravity = Gravity.CENTER_HORIZONTAL;
                    }
                    // Resolved as left-to-right, so START and END map to LEFT and RIGHT whatever
                    // the layout direction.
                    final int layoutDirection = LAYOUT_DIRECTION_LTR;
                    final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
                    switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                        case Gravity.CENTER_HORIZONTAL:
                            // For example, with a slot 695 wide starting at 305, a child 400 wide
                            // and no padding or margins, left = 305 + 147 = 452.
                            childLeft += (childRangeWidth - childWidth) / 2 + paddingLeft + leftMargin - rightMargin;
                            break;
                        case Gravity.RIGHT:
                            childLeft += childRangeWidth - childWidth - rightMargin;
                            break;
                        case Gravity.LEFT:
                        default:
                            childLeft += paddingLeft + leftMargin;
                            break;
                    }
                    // The right edge is the smallest of the child's measured right edge, the slot
                    // end minus the right margin, and right minus the right margin.
                    child.layout(childLeft, childTop, Math.min(right - rightMargin, Math.min(childLeft + childWidth, childLeft + childRangeWidth - rightMargin)), childTop + childHeight);
                }
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getOrientation() == HORIZONTAL) {
            int width = getMeasuredWidth();
            // Height is 30% of width, so 1000 px wide gives 300 px, overriding whatever height the
            // spec allowed.
            int height = getMeasuredWidth() * 3 / 10;
            setMeasuredDimension(width, height);
        }
    }

}
