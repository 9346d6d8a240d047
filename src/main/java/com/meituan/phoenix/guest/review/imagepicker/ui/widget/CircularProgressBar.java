/*
 * Draws a ring-shaped progress indicator: one arc for the completed fraction and a second arc for
 * the rest, both stroked around a circle sized to the view. onMeasure picks a square side from the
 * smaller measured dimension and computes the circle's bounds around the origin. It then uses
 * calculateOffsets to find where the circle's center sits in the view, and onDraw translates the
 * canvas there before drawing. setProgress and the two color setters change the state those draws
 * read, and each color setter rebuilds its Paint.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircularProgressBar extends View {
    /**
     * When a redirect is registered here, each method guarded by a PatchProxy check hands its call
     * to PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by both arcs: half the square side minus padding, set in onMeasure.
     */
    private float arcRadius;
    private RectF arcBounds;
    private Paint progressPaint;
    private int progressColor;
    private Paint backgroundPaint;
    private int backgroundColor;
    private int strokeWidth;
    private int padding;
    /**
     * Canvas translation to the circle's center: half the square side plus the gravity offset on
     * each axis.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Completed fraction, where 1.0 is a full turn.
     */
    private float progress;
    private int gravity;
    private int horizontalOffset;
    private int verticalOffset;
    /**
     * True only while the three-argument constructor runs, so setProgress skips invalidate then.
     */
    private boolean initializing;
    /**
     * Set only by setProgress for values above 1.0; onDraw then draws a full progress ring and no
     * background arc.
     */
    private boolean complete;

    public CircularProgressBar(Context context) {
        // All defaults come from the three-argument constructor this chain reaches; the redirect
        // check here runs only after it returns.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f882f6b051cc602d7b1716dbf4e2625c", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f882f6b051cc602d7b1716dbf4e2625c", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public CircularProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b1ccd701c27f3d42f13e52c1df1f4bd4", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b1ccd701c27f3d42f13e52c1df1f4bd4", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public CircularProgressBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a0b52727efa2f9eabdc5d3e5a27005e8", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a0b52727efa2f9eabdc5d3e5a27005e8", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.initializing = true;
        this.backgroundPaint = new Paint();
        // Provisional stroke and padding; both are replaced by density-based values below.
        this.strokeWidth = 10;
        this.padding = 20;
        this.arcBounds = new RectF();
        this.horizontalOffset = 0;
        this.verticalOffset = 0;
        this.complete = false;
        // The color setters build both paints with the provisional stroke; the initBackgroundPaint
        // and initProgressPaint calls below rebuild them with the scaled one.
        setProgressColor(-13452886);
        setProgressBackgroundColor(-1);
        // 17 & 7 is 1 and 17 & 112 is 16, so neither switch in calculateOffsets hits a named case
        // and the circle is centered on both axes.
        this.gravity = 17;
        // At density 2.0 the stroke is 10 px and padding becomes 20 px, which keeps the
        // half-stroke outside the radius still inside the square.
        this.strokeWidth = (int) (5.0f * context.getResources().getDisplayMetrics().density);
        this.padding = this.strokeWidth * 2;
        initBackgroundPaint();
        initProgressPaint();
        this.initializing = false;
    }

    private void initBackgroundPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4f1fa47d1325c6a10a2d1666044dd81", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4f1fa47d1325c6a10a2d1666044dd81", new Class[0], Void.TYPE);
            return;
        }
        // A new Paint is built from the current color and strokeWidth, so strokeWidth must be set
        // before this runs.
        this.backgroundPaint = new Paint(1);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }

    private void initProgressPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7857f97dda9e8d60554eee2dec0d3983", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7857f97dda9e8d60554eee2dec0d3983", new Class[0], Void.TYPE);
            return;
        }
        this.progressPaint = new Paint(1);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }

    private float getCurrentRotation() {
        // Example: progress 0.25 gives 90 degrees.
        return this.progress * 360.0f;
    }

    public float getProgress() {
        return this.progress;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "f9410461375654426091092094c1a1dc", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "f9410461375654426091092094c1a1dc", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // arcBounds is built around (0,0), so this translation is what places the ring.
        canvas.translate(this.offsetX, this.offsetY);
        float currentRotation = getCurrentRotation();
        if (!this.complete) {
            // Starts at the top, 270 degrees, and sweeps counterclockwise over the unfinished
            // part; at progress 0.25 the sweep is -270 and ends where the progress arc ends.
            canvas.drawArc(this.arcBounds, 270.0f, -(360.0f - currentRotation), false, this.backgroundPaint);
        }
        // Sweeps clockwise from the top by the rotation, or a full circle once complete.
        canvas.drawArc(this.arcBounds, 270.0f, this.complete ? 360.0f : currentRotation, false, this.progressPaint);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "6f668fb39190869f44269c123c55afab", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "6f668fb39190869f44269c123c55afab", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int size = getDefaultSize(getSuggestedMinimumHeight(), i2);
        int size2 = getDefaultSize(getSuggestedMinimumWidth(), i);
        int min = Math.min(size2, size);
        // Width is the square side while height keeps the full measured height, so all slack is
        // vertical.
        setMeasuredDimension(min, size);
        float f = min * 0.5f;
        // Example: width 300 and height 400 give min 300 and f 150; with padding 20 the radius is
        // 130.
        this.arcRadius = f - this.padding;
        this.arcBounds.set(-this.arcRadius, -this.arcRadius, this.arcRadius, this.arcRadius);
        // Horizontal slack is always 0 because the measured width was just set to min; in the 300
        // by 400 example the vertical slack is 100.
        calculateOffsets(getMeasuredWidth() - min, size - min);
        // With centered gravity the example gives offsets 0 and 50, so the center lands at (150,
        // 200).
        this.offsetX = this.horizontalOffset + f;
        this.offsetY = f + this.verticalOffset;
    }

    public void setProgress(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "7a24e5b13f56682e5aaee91a928c3ad6", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "7a24e5b13f56682e5aaee91a928c3ad6", new Class[]{Float.TYPE}, Void.TYPE);
        } else if (f != this.progress) {
            // Exactly 1.0 keeps complete false: the background arc gets a zero sweep and the
            // progress arc covers 360 degrees.
            if (f == 1.0f) {
                this.complete = false;
                this.progress = 1.0f;
            } else {
                // Values above 1.0 are stored as given and set complete; anything below 1.0,
                // negatives included, clears it.
                this.complete = f >= 1.0f;
                this.progress = f;
            }
            if (!this.initializing) {
                invalidate();
            }
        }
    }

    public void setProgressBackgroundColor(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "c86264e1093e4cb6e41e722457ade5ff", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "c86264e1093e4cb6e41e722457ade5ff", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.backgroundColor = i;
        initBackgroundPaint();
    }

    public void setProgressColor(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "7cc5e436670c5c2c2c4a407101c21282", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "7cc5e436670c5c2c2c4a407101c21282", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.progressColor = i;
        initProgressPaint();
    }

    private void calculateOffsets(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "4f9e6574950b0698624567739d1c5afa", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "4f9e6574950b0698624567739d1c5afa", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The low three bits pick horizontal placement: 3 keeps offset 0, 5 shifts by all of i,
        // anything else by half.
        switch (this.gravity & 7) {
            case 3:
                this.horizontalOffset = 0;
                break;
            case 5:
                this.horizontalOffset = i;
                break;
            default:
                this.horizontalOffset = i / 2;
                break;
        }
        // Mask 112 picks vertical placement: 48 keeps the top, 80 shifts by all of i2, anything
        // else by half, so 100 px of slack gives 50.
        switch (this.gravity & 112) {
            case 48:
                this.verticalOffset = 0;
                return;
            case 80:
                this.verticalOffset = i2;
                return;
            default:
                this.verticalOffset = i2 / 2;
                return;
        }
    }
}
