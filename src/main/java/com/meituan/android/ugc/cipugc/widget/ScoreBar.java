/*
 * Draws a row of five score icons and lets the user set the score by touch, keeping the score in
 * steps of ten. onDraw turns the score into a count of filled icons, onTouchEvent maps the touch x
 * position to a score, and setScore sets it from code. Both paths notify the optional
 * OnRatingChangedListener only when the value actually changes, and lifting or cancelling a touch
 * reports onTouchFinished. The three bitmaps decoded in the constructor are shared by measuring,
 * drawing and touch handling, which all use the normal icon's size as the cell size. Most methods
 * first ask PatchProxy.isSupport and, when it returns true, hand the call to
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.meituan.android.ugc.cipugc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.ugc.UgcDrawables;
import com.meituan.android.ugc.UgcStyleables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScoreBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Icon for an unfilled position; its width and height also set the cell size used for
     * measuring, placing icons and hit-testing touches.
     */
    public Bitmap normalBitmap;
    public Bitmap highBitmap;
    /**
     * Filled icon used only when exactly one icon is filled; highBitmap is used once two or more
     * are filled.
     */
    public Bitmap lowBitmap;
    public Paint paint;
    /**
     * Current score as a multiple of ten; touch keeps it within 0 to 50, while setScore only
     * rounds it toward zero and does not clamp it.
     */
    public int score;

    /**
     * May stay null; every notification checks for null first.
     */
    public OnRatingChangedListener ratingListener;

    public ScoreBar(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9493937)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9493937);
        }
    }

    public ScoreBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12560928)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12560928);
        }
    }

    /**
     * Runs initPaint before anything can draw, then reads the three icon resource ids from the
     * ScoreView attributes, falling back to built-in drawables when an attribute is absent. The
     * TypedArray is recycled as soon as the ids are read, before the bitmaps are decoded.
     */
    public ScoreBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14791283)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14791283);
            return;
        }
        initPaint();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, UgcStyleables.ScoreView);
        int resourceId = obtainStyledAttributes.getResourceId(UgcStyleables.ScoreView_scoreview_normal, UgcDrawables.ugc_addreview_score_normal_mt);
        int resourceId2 = obtainStyledAttributes.getResourceId(UgcStyleables.ScoreView_scoreview_low, UgcDrawables.ugc_addreview_score_high_mt);
        int resourceId3 = obtainStyledAttributes.getResourceId(UgcStyleables.ScoreView_scoreview_high, UgcDrawables.ugc_addreview_score_high_mt);
        obtainStyledAttributes.recycle();
        this.normalBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        this.lowBitmap = BitmapFactory.decodeResource(getResources(), resourceId2);
        this.highBitmap = BitmapFactory.decodeResource(getResources(), resourceId3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10195838)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10195838);
            return;
        }
        super.onDraw(canvas);
        // Number of filled icons: score 30 gives 3, so icons 0 to 2 are filled and 3 to 4 are
        // unfilled; score 10 gives 1, which picks lowBitmap for that single icon.
        int i = this.score / 10;
        this.paint.reset();
        // Moves the origin past the padding so icon x positions start at zero; each icon sits at
        // its index times the normal icon width, e.g. index 2 with 40-pixel icons is drawn at x
        // 80.
        canvas.translate((float) getPaddingLeft(), (float) getPaddingTop());
        for (int i2 = 0; i2 < 5; i2++) {
            Bitmap bitmap = this.normalBitmap;
            canvas.drawBitmap(i2 < i ? i > 1 ? this.highBitmap : this.lowBitmap : bitmap, (float) (bitmap.getWidth() * i2), 0.0f, this.paint);
        }
    }

    public final void initPaint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4580216)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4580216);
        } else {
            this.paint = new Paint();
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12098805)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12098805);
            return;
        }
        super.onMeasure(i, i2);
        // Replaces whatever super.onMeasure chose with five normal icons side by side and one icon
        // high, e.g. 40x40 icons give 200x40.
        setMeasuredDimension(this.normalBitmap.getWidth() * 5, this.normalBitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10461156)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 10461156)).booleanValue();
        }
        int action = motionEvent.getAction();
        // Down and move update the score; up and cancel finish the touch
        if (action != 0 && action != 2) {
            // Only up (1) and cancel (3) reach the finish callback; any other action apart from
            // down (0) and move (2) is consumed with no change.
            if (action != 1) {
                if (action != 3) {
                    return true;
                }
            }
            OnRatingChangedListener onRatingChangedListener = this.ratingListener;
            if (onRatingChangedListener != null) {
                onRatingChangedListener.onTouchFinished();
            }
            invalidate();
            return true;
        }
        // The touched cell, counted from 1, becomes the score in tens, clamped to 0..50: with
        // 40-pixel icons and no padding, x 95 gives ceil(2.375) = 3, so 30; x past 200 clamps to
        // 50, and a touch left of the padding gives 0.
        int min = Math.min(50, Math.max((int) (((float) Math.ceil((motionEvent.getX() - getPaddingLeft()) / this.normalBitmap.getWidth())) * 10.0f), 0));
        if (this.score != min) {
            this.score = min;
            OnRatingChangedListener onRatingChangedListener2 = this.ratingListener;
            if (onRatingChangedListener2 != null) {
                onRatingChangedListener2.onScoreChanged();
            }
        }
        // Redraws on every down or move even when the score is unchanged; returning true keeps
        // this view receiving the rest of the gesture.
        invalidate();
        return true;
    }

    /**
     * Rounds down to a multiple of ten with integer division, so 37 becomes 30 and -15 becomes
     * -10; the listener is told and the view redrawn only when the rounded value differs from the
     * current score.
     */
    public void setScore(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15725527)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15725527);
            return;
        }
        int i2 = (i / 10) * 10;
        if (this.score != i2) {
            this.score = i2;
            OnRatingChangedListener onRatingChangedListener = this.ratingListener;
            if (onRatingChangedListener != null) {
                onRatingChangedListener.onScoreChanged();
            }
            invalidate();
        }
    }

    public void setOnRatingChangedListener(OnRatingChangedListener onRatingChangedListener) {
        this.ratingListener = onRatingChangedListener;
    }

    /**
     * onScoreChanged fires from both touch and setScore when the value changes; onTouchFinished
     * fires on each up or cancel event.
     */
    public interface OnRatingChangedListener {
        void onScoreChanged();

        void onTouchFinished();
    }
}
