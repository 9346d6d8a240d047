/*
 * Draws one dot per page of the attached pager, centred across the view and spaced three radii
 * apart, with the selected page in the darker paint. setViewPager moves the page-change
 * registration from any earlier pager to the new one and takes its current item. After that,
 * onPageSelected keeps currentPage in step, and each change asks for a redraw. The height is
 * measured from the dot diameter plus padding.
 */
package com.meituan.android.phoenix.imui.chatkit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page; the current page's dot is filled dark.
 */
public class CirclePageIndicator extends View implements ViewPagerListener {
    public ViewPager pager;
    public int currentPage;
    public float radius;
    public Paint pagePaint;
    public Paint currentPaint;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp converted to pixels, so a density of 2 gives 6 px.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pagePaint.setColor(0xFFCCCCCC);
        currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setColor(0xFF666666);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Unregistering from the previous pager stops it from still moving this indicator.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a radius of 6 gives 12 px plus padding plus 1, and resolveSize then fits
        // that to the parent's limits.
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or no adapter the count is 0, and nothing is drawn.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float gap = radius * 3;
        // This centres the row, since the first and last centres lie (count - 1) * gap apart; for
        // example, width 100, radius 6 and 3 pages give gap 18, left (100 - 36) / 2 = 32, and
        // centres at 32, 50 and 68.
        float left = (getWidth() - (count - 1) * gap) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, i == currentPage ? currentPaint : pagePaint);
        }
    }
}
