/*
 * Draws a two-thumb range slider over a list of text labels and turns drags into step indices.
 * setViewModel supplies the labels, whose count minus one becomes the step count, and the starting
 * indices. Each Thumb stores its place as a ratio from 0 to 1 of the track. onDraw stacks the
 * labels, a row of tick indicators, the three-part track and the thumbs. onTouchEvent grabs the
 * thumb near the touch, drags it while keeping the thumbs a bitmap width apart, snaps it on
 * release and reports indices to the listeners. Most methods first let PatchProxy and
 * changeQuickRedirect replace their body.
 */
package com.meituan.phoenix.guest.product.list.filter.codition.view;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class PhxRangeSeekBar extends AppCompatImageView {
    /**
     * Redirect hook passed to the PatchProxy checks in the outer class; when PatchProxy.isSupport
     * reports a replacement, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen density, set only in setViewModel and 0 until then, which collapses the
     * density-scaled gaps in onDraw and getIndicatorTop.
     */
    private float density;
    private OnMaxChangeListener maxChangeListener;
    private OnMinChangeListener minChangeListener;
    private OnRangeChangeListener rangeChangeListener;
    /**
     * Last values passed to setMin and setMax; touch and setViewModel move the thumbs without
     * touching these, so getMin and getMax can differ from the thumbs' current indices.
     */
    private int min;
    private int max;
    /**
     * Number of gaps between labels, labels.size() - 1 once setViewModel runs, 5 before that; a
     * ratio times steps gives a position in step units.
     */
    private int steps;
    /**
     * One label per step position, drawn above the tick for index i at ratio i / steps; onDraw
     * draws nothing of its own while this is null or empty.
     */
    private List<String> labels;
    private Drawable lineDrawable;
    private Drawable lineSelectedDrawable;
    private Drawable thumbDrawable;
    private Drawable indicatorDrawable;
    private Drawable indicatorSelectedDrawable;
    /**
     * Each thumb keeps its own ratio; which one acts as the lower bound is decided by comparing
     * indices in getMinThumb and getMaxThumb, not by the field name.
     */
    private Thumb minThumb;
    private Thumb maxThumb;
    /**
     * Horizontal insets of the track from the left and right edges: half the thumb width plus one
     * pixel plus padding, so a thumb centred at either end stays inside the view.
     */
    private float lineStart;
    private float lineEnd;
    private float lineHeight;
    /**
     * Thumb bitmap size, read once in the constructor; onMeasure uses thumbHeight when the height
     * is not given exactly.
     */
    public int thumbWidth;
    public int thumbHeight;
    /**
     * Reused on every draw; each draw overwrites their edges before setting them as drawable
     * bounds.
     */
    private Rect lineBounds;
    private Rect indicatorBounds;
    private int textColor;
    private int selectedTextColor;
    private Paint textPaint;
    /**
     * Bounds of a fixed two-character sample text, measured lazily on the first labelled draw; its
     * height sets the gap between the label row and the indicator row.
     */
    private Rect textBounds;

    /**
     * Delegates to the two-argument constructor and so to full initialisation; the redirect check
     * here runs only after that initialisation has completed and does not undo it.
     */
    public PhxRangeSeekBar(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "292dfaa4ed73c562efa050557f70fd69", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "292dfaa4ed73c562efa050557f70fd69", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Passes R.attr.mtRangeSeekBarStyle as the default style, so theme values for the RangeSeekBar
     * attributes apply when the layout gives none.
     */
    public PhxRangeSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.mtRangeSeekBarStyle);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "59b5fb01149af9a2637f913272431f68", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "59b5fb01149af9a2637f913272431f68", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public PhxRangeSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "4058470f6ab57ab5aae03ba2ac28fdfd", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "4058470f6ab57ab5aae03ba2ac28fdfd", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.lineBounds = new Rect();
        this.indicatorBounds = new Rect();
        // Default step count until setViewModel replaces it with labels.size() - 1.
        this.steps = 5;
        this.minThumb = new Thumb();
        this.maxThumb = new Thumb();
        this.textPaint = new Paint();
        Resources resources = getResources();
        // Reads the RangeSeekBar styleable with the default style attribute; each lookup below
        // falls back to a dimen, drawable or colour resource when the attribute is absent.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RangeSeekBar, i, 0);
        this.lineHeight = obtainStyledAttributes.getDimension(R.styleable.RangeSeekBar_lineHeight, resources.getDimension(R.dimen.default_rangeseekbar_line_height));
        this.lineDrawable = loadDrawable(obtainStyledAttributes, resources, R.styleable.RangeSeekBar_drawableLine, R.drawable.phx_shape_range_seekbar_unselect);
        this.lineSelectedDrawable = loadDrawable(obtainStyledAttributes, resources, R.styleable.RangeSeekBar_drawableLineSelected, R.drawable.phx_shape_range_seekbar_select);
        this.thumbDrawable = loadDrawable(obtainStyledAttributes, resources, R.styleable.RangeSeekBar_drawableThumb, R.drawable.phx_ic_price_range_seekbar_slider);
        // The tick indicator drawables always come from resources; no attribute overrides them.
        this.indicatorDrawable = resources.getDrawable(R.drawable.phx_shape_range_seekbar_indicator);
        this.indicatorSelectedDrawable = resources.getDrawable(R.drawable.phx_shape_range_seekbar_indicator_selected);
        this.textPaint.setTextSize(obtainStyledAttributes.getDimension(R.styleable.RangeSeekBar_android_textSize, resources.getDimension(R.dimen.default_rangeseekbar_text_size)));
        // -1 acts as the unset marker, so a colour of exactly -1 (opaque white) in the attributes
        // also falls back to the gray resource.
        this.textColor = obtainStyledAttributes.getColor(R.styleable.RangeSeekBar_android_textColor, -1);
        if (this.textColor == -1) {
            this.textColor = resources.getColor(R.color.phx_light_gray_979797);
        }
        this.textPaint.setColor(this.textColor);
        // Colour for the labels at the two thumb indices; onDraw switches the shared paint between
        // this and textColor label by label.
        this.selectedTextColor = resources.getColor(R.color.phx_yellow_FF9B0F);
        this.textPaint.setAntiAlias(true);
        // The thumb must be a BitmapDrawable or this cast throws ClassCastException; its size
        // drives the track insets, the spacing check in moveThumb and the measured height.
        this.thumbWidth = ((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth();
        this.thumbHeight = ((BitmapDrawable) this.thumbDrawable).getBitmap().getHeight();
        // Example: a 40px thumb with 16px left padding gives lineStart = 20 + 1 + 16 = 37, so a
        // thumb centred at ratio 0 has its left edge at 17px. Both insets are fixed here, so
        // padding changed later does not move the track.
        this.lineStart = (float) ((this.thumbWidth / 2) + 1 + getPaddingLeft());
        this.lineEnd = (float) ((this.thumbWidth / 2) + 1 + getPaddingRight());
    }

    /**
     * Returns the drawable at styled attribute index i, or resource i2 when the attribute holds
     * none.
     */
    private Drawable loadDrawable(TypedArray typedArray, Resources resources, int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{typedArray, resources, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "0b26ee094dc012dffadc108268c8b28b", 4611686018427387904L, new Class[]{TypedArray.class, Resources.class, Integer.TYPE, Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{typedArray, resources, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "0b26ee094dc012dffadc108268c8b28b", new Class[]{TypedArray.class, Resources.class, Integer.TYPE, Integer.TYPE}, Drawable.class);
        }
        Drawable drawable = typedArray.getDrawable(i);
        return drawable == null ? resources.getDrawable(i2) : drawable;
    }

    /**
     * Releases both thumbs; called before choosing a thumb on touch-down and after snapping on
     * release, so at most one thumb is pressed at a time.
     */
    private void clearPressedThumbs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c853a64f12eaafaa0a6c413126001cd3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c853a64f12eaafaa0a6c413126001cd3", new Class[0], Void.TYPE);
            return;
        }
        this.minThumb.pressed = false;
        this.maxThumb.pressed = false;
    }

    /**
     * Moves the grabbed thumb to the ratio under x, but drops the move when it would bring the
     * thumbs within one bitmap width of each other or leave 0..1; a dropped move leaves the thumb
     * where it was instead of clamping it. Example: track 500px, thumb 40px, max at ratio 0.6
     * (300px); dragging min to 0.55 gives 275 + 40 = 315 >= 300, so nothing moves.
     */
    private void moveThumb(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "05875d9152d8242bbc4c23da5b4ff460", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "05875d9152d8242bbc4c23da5b4ff460", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        Thumb pressedThumb = getPressedThumb();
        // Null when touch-down grabbed no thumb, in which case the gesture moves nothing.
        if (pressedThumb != null) {
            float positionToRatio = positionToRatio(f);
            if (this.minThumb.pressed) {
                if (((float) ((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth()) + ratioToPosition(positionToRatio) >= ratioToPosition(this.maxThumb.ratio)) {
                    return;
                }
            } else if (ratioToPosition(positionToRatio) <= ((float) ((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth()) + ratioToPosition(this.minThumb.ratio)) {
                return;
            }
            if (positionToRatio >= 0.0f && positionToRatio <= 1.0f) {
                pressedThumb.ratio = positionToRatio;
            }
        }
    }

    /**
     * Draws the thumb at its own ratio with the shared thumb bitmap; f is the top of the track.
     */
    private void drawThumb(float f, Thumb thumb, Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), thumb, canvas}, this, changeQuickRedirect, false, "1464eb2eda2e24d44e6b2c2ff1a583a8", 4611686018427387904L, new Class[]{Float.TYPE, Thumb.class, Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f), thumb, canvas}, this, changeQuickRedirect, false, "1464eb2eda2e24d44e6b2c2ff1a583a8", new Class[]{Float.TYPE, Thumb.class, Canvas.class}, Void.TYPE);
            return;
        }
        drawThumb(thumb.ratio, f, this.thumbDrawable, canvas);
    }

    /**
     * Centres the bitmap on the track point. x is lineStart plus the ratio's offset minus half the
     * bitmap width, and y is the track top plus half the track height minus half the bitmap
     * height. Example: lineStart 37, track 500, ratio 0.5, 40x40 bitmap, top 110, track height 4
     * give x = 37 + 250 - 20 = 267 and y = 110 + 2 - 20 = 92.
     */
    private void drawThumb(float f, float f2, Drawable drawable, Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2), drawable, canvas}, this, changeQuickRedirect, false, "87dfd0e589a754b2ad70f872e23db2d2", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Drawable.class, Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), drawable, canvas}, this, changeQuickRedirect, false, "87dfd0e589a754b2ad70f872e23db2d2", new Class[]{Float.TYPE, Float.TYPE, Drawable.class, Canvas.class}, Void.TYPE);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        canvas.drawBitmap(bitmap, (this.lineStart + ratioToPosition(f)) - ((float) (bitmap.getWidth() / 2)), (f2 + (this.lineHeight / 2.0f)) - ((float) (bitmap.getHeight() / 2)), new Paint());
    }

    /**
     * Converts an absolute view x to a track ratio. x left of lineStart gives a negative ratio and
     * x past the track end gives more than 1, which moveThumb then ignores. Example: lineStart 37
     * and a 500px track map x = 287 to 0.5.
     */
    private float positionToRatio(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "3f1814181e5fcd1a49a518663be8f9f4", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "3f1814181e5fcd1a49a518663be8f9f4", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        return (f - this.lineStart) / getLineWidth();
    }

    /**
     * Inverse of positionToRatio without the lineStart offset: the result is a distance from the
     * track start, so callers add lineStart to get a view x.
     */
    private float ratioToPosition(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "3ce7648b580c31167430eae580afadb6", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "3ce7648b580c31167430eae580afadb6", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        return f * getLineWidth();
    }

    /**
     * Returns the track bottom, plus half the amount by which the thumb is taller than the track
     * (never negative), plus a 5dp gap. Example: thumb 40, track 4, density 2 gives bottom + 18 +
     * 10.
     */
    private float getIndicatorTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db0eab5673435cf0c7b89e2e2fe38b25", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db0eab5673435cf0c7b89e2e2fe38b25", new Class[0], Float.TYPE)).floatValue();
        }
        float height = (float) ((BitmapDrawable) this.thumbDrawable).getBitmap().getHeight();
        float lineHeight2 = getLineHeight();
        float f = (height - lineHeight2) / 2.0f;
        if (f < 0.0f) {
            f = 0.0f;
        }
        float lineBottom = getLineBottom();
        return (f + lineBottom) + (5.0f * this.density);
    }

    /**
     * Bottom of a track centred vertically in the padded content area.
     */
    private float getLineBottom() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ca6ab1d9e0bbf11fef75535992f542b", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ca6ab1d9e0bbf11fef75535992f542b", new Class[0], Float.TYPE)).floatValue() : getLineCenter() + (getLineHeight() / 2.0f);
    }

    /**
     * Vertical middle of the area inside the top and bottom padding, using integer division.
     * Example: height 120 with padding 10 and 10 gives 10 + 100 / 2 = 60.
     */
    private float getLineCenter() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72fb5210ee7c798cba01bcbfc3b0fcf9", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72fb5210ee7c798cba01bcbfc3b0fcf9", new Class[0], Float.TYPE)).floatValue() : (float) (getPaddingTop() + ((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2);
    }

    private float getLineHeight() {
        return this.lineHeight;
    }

    /**
     * Top of the vertically centred track, the mirror of getLineBottom.
     */
    private float getLineTop() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc17300131270e9a81a0ecfc7be1abbf", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc17300131270e9a81a0ecfc7be1abbf", new Class[0], Float.TYPE)).floatValue() : getLineCenter() - (getLineHeight() / 2.0f);
    }

    /**
     * Usable track length: view width minus both insets. Before layout getWidth() is 0, so the
     * result is negative.
     */
    private float getLineWidth() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee7450ddc98e90bff6f9a9dcec4d7ce7", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee7450ddc98e90bff6f9a9dcec4d7ce7", new Class[0], Float.TYPE)).floatValue() : (((float) getWidth()) - this.lineStart) - this.lineEnd;
    }

    /**
     * Picks the thumb with the higher index as the upper bound, so the two fields can swap roles;
     * on equal indices it returns minThumb while getMinThumb returns maxThumb.
     */
    private Thumb getMaxThumb() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a98cea80aa051e5e80c2429ca9fb19e", 4611686018427387904L, new Class[0], Thumb.class) ? (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a98cea80aa051e5e80c2429ca9fb19e", new Class[0], Thumb.class) : this.minThumb.getIndex() < this.maxThumb.getIndex() ? this.maxThumb : this.minThumb;
    }

    /**
     * Counterpart of getMaxThumb: the thumb with the lower index, or maxThumb when both indices
     * are equal.
     */
    private Thumb getMinThumb() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb194e9eaa891ca13e43942b5540feb3", 4611686018427387904L, new Class[0], Thumb.class) ? (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb194e9eaa891ca13e43942b5540feb3", new Class[0], Thumb.class) : this.minThumb.getIndex() < this.maxThumb.getIndex() ? this.minThumb : this.maxThumb;
    }

    /**
     * Returns the grabbed thumb, checking minThumb first; null when neither is pressed.
     */
    private Thumb getPressedThumb() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdb3e694e793aa4e820dbbb2d81d8b1d", 4611686018427387904L, new Class[0], Thumb.class) ? (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdb3e694e793aa4e820dbbb2d81d8b1d", new Class[0], Thumb.class) : this.minThumb.pressed ? this.minThumb : this.maxThumb.pressed ? this.maxThumb : null;
    }

    /**
     * Indicator top plus the indicator's intrinsic height plus a flat 5px gap, which, unlike the
     * gap in getIndicatorTop, is not scaled by density.
     */
    private float getTextTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23f5bd4e0ff3b4d9ed6e26b0b9a0a999", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23f5bd4e0ff3b4d9ed6e26b0b9a0a999", new Class[0], Float.TYPE)).floatValue();
        }
        return getIndicatorTop() + ((float) this.indicatorDrawable.getIntrinsicHeight()) + 5.0f;
    }

    /**
     * Grabs a thumb only if the touch ratio lies within 60% of one step of it. The min thumb is
     * tested first, so it wins when both are in reach. Example: with 5 steps the reach is 0.2 *
     * 0.6 = 0.12. A touch at 0.3 with min at 0.2 (distance 0.1) grabs min, while a touch at 0.45
     * with thumbs at 0.2 and 0.8 grabs neither.
     */
    private void setPressedThumb(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "e3a7ac6a3032c5dbfb303ee8ad417f6e", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "e3a7ac6a3032c5dbfb303ee8ad417f6e", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        clearPressedThumbs();
        float f2 = (1.0f / ((float) this.steps)) * 0.6f;
        if (Math.abs(this.minThumb.ratio - f) < f2) {
            this.minThumb.pressed = true;
        } else if (Math.abs(this.maxThumb.ratio - f) < f2) {
            this.maxThumb.pressed = true;
        }
    }

    /**
     * Returns the last value given to setMax, not the max thumb's current index; after a drag the
     * current indices reach callers through the listeners.
     */
    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "19b66d54728e314abfa15b841bd8dbe3", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "19b66d54728e314abfa15b841bd8dbe3", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Beyond the base image, nothing is drawn until setViewModel supplies a non-empty
            // label list.
            super.onDraw(canvas);
            if (!CollectionUtils.isEmpty(this.labels)) {
                // Thumb positions in step units, for example ratio 0.4 with 5 steps gives 2.0;
                // used below to split the track into three segments.
                float index = getMinThumb().ratio * ((float) this.steps);
                float index2 = getMaxThumb().ratio * ((float) this.steps);
                // One label per position from 0 to steps, so labels must hold steps + 1 entries,
                // which holds when steps comes from setViewModel.
                for (int i = 0; i <= this.steps; i++) {
                    if (this.textPaint != null) {
                        // Labels at either thumb's rounded index get the selected colour and all
                        // others the normal colour.
                        if (i == getMinThumb().getIndex() || i == getMaxThumb().getIndex()) {
                            this.textPaint.setColor(this.selectedTextColor);
                        } else {
                            this.textPaint.setColor(this.textColor);
                        }
                    }
                    String str = this.labels.get(i);
                    float f = ((float) i) / ((float) this.steps);
                    // Inline redirect check: when supported, this label is drawn by the
                    // replacement instead of drawText.
                    if (PatchProxy.isSupport(new Object[]{str, new Float(f), canvas, new Float(0.0f)}, this, changeQuickRedirect, false, "6ecb6007a91389145af22313c5278cac", 4611686018427387904L, new Class[]{String.class, Float.TYPE, Canvas.class, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{str, new Float(f), canvas, new Float(0.0f)}, this, changeQuickRedirect, false, "6ecb6007a91389145af22313c5278cac", new Class[]{String.class, Float.TYPE, Canvas.class, Float.TYPE}, Void.TYPE);
                    } else {
                        // Centres the label on its step point and puts the baseline at descent -
                        // ascent below the view top, so the top of the text box lands descent
                        // pixels below the top edge.
                        canvas.drawText(str, (ratioToPosition(f) + this.lineStart) - (this.textPaint.measureText(str) / 2.0f), (0.0f + this.textPaint.descent()) - this.textPaint.ascent(), this.textPaint);
                    }
                    // Measured once with a fixed two-character sample, so the row spacing does not
                    // follow the real labels.
                    if (this.textBounds == null) {
                        this.textBounds = new Rect();
                        this.textPaint.getTextBounds("不限", 0, 2, this.textBounds);
                    }
                }
                // The indicator row starts 10dp plus the sample text height from the top. Example:
                // density 2 and a 28px text height give 48px.
                float indicatorTop = 10.0f * this.density;
                if (this.textBounds != null) {
                    indicatorTop += (float) this.textBounds.height();
                }
                // Top and bottom come from this row; left and right are overwritten for each tick
                // below. The height is the indicator drawable's minimum height.
                this.indicatorBounds.set((int) this.lineStart, (int) indicatorTop, (int) (((float) getWidth()) - this.lineEnd), ((int) indicatorTop) + this.indicatorDrawable.getMinimumHeight());
                for (int i2 = 0; i2 <= this.steps; i2++) {
                    Drawable drawable = (i2 == getMinThumb().getIndex() || i2 == getMaxThumb().getIndex()) ? this.indicatorSelectedDrawable : this.indicatorDrawable;
                    // Each tick's left edge sits at its step position and its width is the
                    // drawable's intrinsic width, so the tick extends to the right of the step
                    // point.
                    this.indicatorBounds.left = (int) (((float) i2) / ((float) this.steps) * getLineWidth() + this.lineStart);
                    this.indicatorBounds.right = ((int) (this.lineStart + (((float) i2) / ((float) this.steps)) * getLineWidth())) + drawable.getIntrinsicWidth();
                    drawable.setBounds(this.indicatorBounds);
                    drawable.draw(canvas);
                }
                // The track top is the indicator bottom plus the same offset again. Example:
                // indicator top 48 and height 8 give bottom 56 and track top 104.
                float indicatorTop2 = ((float) this.indicatorBounds.bottom) + indicatorTop;
                this.lineBounds.set((int) this.lineStart, (int) indicatorTop2, (int) (((float) getWidth()) - this.lineEnd), (int) (getLineHeight() + indicatorTop2));
                // Inline redirect check for drawing the three track segments.
                if (PatchProxy.isSupport(new Object[]{canvas, this.lineBounds, new Float(index), new Float(index2)}, this, changeQuickRedirect, false, "104a714693045483b056a2950c09c673", 4611686018427387904L, new Class[]{Canvas.class, Rect.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{canvas, this.lineBounds, new Float(index), new Float(index2)}, this, changeQuickRedirect, false, "104a714693045483b056a2950c09c673", new Class[]{Canvas.class, Rect.class, Float.TYPE, Float.TYPE}, Void.TYPE);
                } else {
                    int i3 = (int) this.lineStart;
                    // index / steps undoes the multiplication above, so each boundary is ratio *
                    // track length + lineStart. The track is unselected up to the lower thumb,
                    // selected between the thumbs and unselected to the end.
                    int lineWidth = (int) (((index / ((float) this.steps)) * getLineWidth()) + this.lineStart);
                    int lineWidth2 = (int) (((index2 / ((float) this.steps)) * getLineWidth()) + this.lineStart);
                    int lineWidth3 = (int) (getLineWidth() + this.lineStart);
                    this.lineBounds.left = i3;
                    this.lineBounds.right = lineWidth;
                    this.lineDrawable.setBounds(this.lineBounds);
                    this.lineDrawable.draw(canvas);
                    this.lineBounds.left = lineWidth;
                    this.lineBounds.right = lineWidth2;
                    this.lineSelectedDrawable.setBounds(this.lineBounds);
                    this.lineSelectedDrawable.draw(canvas);
                    this.lineBounds.left = lineWidth2;
                    this.lineBounds.right = lineWidth3;
                    this.lineDrawable.setBounds(this.lineBounds);
                    this.lineDrawable.draw(canvas);
                }
                // Inline redirect check for drawing the thumbs.
                if (PatchProxy.isSupport(new Object[]{new Float(indicatorTop2), canvas}, this, changeQuickRedirect, false, "5e57088e5ba8b623ef608bb22c8a8085", 4611686018427387904L, new Class[]{Float.TYPE, Canvas.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Float(indicatorTop2), canvas}, this, changeQuickRedirect, false, "5e57088e5ba8b623ef608bb22c8a8085", new Class[]{Float.TYPE, Canvas.class}, Void.TYPE);
                } else if (this.minThumb.pressed) {
                    drawThumb(indicatorTop2, this.maxThumb, canvas);
                    drawThumb(indicatorTop2, this.minThumb, canvas);
                } else {
                    drawThumb(indicatorTop2, this.minThumb, canvas);
                    drawThumb(indicatorTop2, this.maxThumb, canvas);
                }
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "8d559f5d348364f621d0f4cb39a277a3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "8d559f5d348364f621d0f4cb39a277a3", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.steps == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Width always takes the spec size, whatever the spec mode.
            int size = MeasureSpec.getSize(i);
            float f;
            // 1073741824 is MeasureSpec.EXACTLY; an exact height is used as is.
            if (MeasureSpec.getMode(i2) == 1073741824) {
                f = (float) MeasureSpec.getSize(i2);
            } else {
                f = 0.0f + ((float) getPaddingTop()) + Math.max(this.lineHeight, (float) this.thumbHeight) + ((this.textPaint.descent() - this.textPaint.ascent()) * 2.0f) + ((float) getPaddingBottom()) + ((float) this.indicatorDrawable.getIntrinsicHeight());
            }
            setMeasuredDimension(size, (int) f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "bbd55d93796105332b63d27a70430ba7", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "bbd55d93796105332b63d27a70430ba7", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel. Every branch returns
        // true, so all touch events reaching this view are consumed.
        switch (motionEvent.getAction()) {
            case 0:
                // Grab first, then move: setPressedThumb picks a thumb by ratio and moveThumb at
                // once slides it under the finger, subject to the spacing check.
                setPressedThumb(positionToRatio(motionEvent.getX()));
                moveThumb(motionEvent.getX());
                invalidate();
                z = true;
                break;
            case 1:
            case 3:
                // Inline redirect check for the snapping step.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc3ef2ef47bb72e76fa3e5b1f9134169", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc3ef2ef47bb72e76fa3e5b1f9134169", new Class[0], Void.TYPE);
                } else if (this.minThumb.pressed) {
                    // Snap the released thumb to the nearest step, keeping it below the other thumb
                    float snapped = ((float) this.minThumb.getIndex()) / ((float) this.steps);
                    // Example with 5 steps: a min ratio of 0.58 rounds to index 3 (0.6). If max is
                    // at 0.6 that is not below it, so the ratio is truncated to index 2 (0.4).
                    if (snapped < this.maxThumb.ratio) {
                        this.minThumb.ratio = snapped;
                    } else {
                        this.minThumb.ratio = ((float) ((int) (this.minThumb.ratio * ((float) this.steps)))) / ((float) this.steps);
                    }
                } else {
                    // This branch runs whenever the min thumb is not pressed, including a tap that
                    // grabbed nothing. Example with 5 steps: max at 0.42 rounds to 0.4, but if min
                    // is at 0.4 the ratio becomes (int)(2.1 + 1) / 5 = 0.6.
                    float snapped = ((float) this.maxThumb.getIndex()) / ((float) this.steps);
                    if (snapped > this.minThumb.ratio) {
                        this.maxThumb.ratio = snapped;
                    } else {
                        this.maxThumb.ratio = ((float) ((int) ((this.maxThumb.ratio * ((float) this.steps)) + 1.0d))) / ((float) this.steps);
                    }
                }
                // Press state is cleared only after snapping, because the branch above reads
                // minThumb.pressed.
                clearPressedThumbs();
                invalidate();
                // Listeners fire on every up or cancel, even when no thumb moved, in the order
                // range, min, max, each with the rounded indices of the lower and upper thumbs.
                if (this.rangeChangeListener != null) {
                    this.rangeChangeListener.onRangeChanged(this, getMinThumb().getIndex(), getMaxThumb().getIndex());
                }
                if (this.minChangeListener != null) {
                    this.minChangeListener.onMinThumbChanged(this, getMinThumb().getIndex());
                }
                if (this.maxChangeListener != null) {
                    this.maxChangeListener.onMaxThumbChanged(this, getMaxThumb().getIndex());
                }
                z = true;
                break;
            case 2:
                // Only a thumb grabbed on touch-down moves; redrawing on each move event keeps it
                // under the finger.
                moveThumb(motionEvent.getX());
                invalidate();
                z = true;
                break;
            default:
                z = true;
                break;
        }
        return z;
    }

    /**
     * Places the max thumb at index i (ratio i / steps with the current steps) and schedules a
     * redraw through postInvalidate, which may be called off the UI thread. The update is skipped
     * when i equals the stored max, even if the thumb has since been dragged elsewhere. No
     * listener is notified.
     */
    public void setMax(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3c213a70b3c0484d58749952d852493c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3c213a70b3c0484d58749952d852493c", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.max != i) {
            this.max = i;
            this.maxThumb.setIndex(i);
            postInvalidate();
        }
    }

    /**
     * Mirror of setMax for the min thumb, with the same skip on an unchanged stored value and no
     * listener callback.
     */
    public void setMin(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1a51c9edce9b8783e633347b6bc7ff3e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1a51c9edce9b8783e633347b6bc7ff3e", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i != this.min) {
            this.min = i;
            this.minThumb.setIndex(i);
            postInvalidate();
        }
    }

    public void setOnMaxChangeListener(OnMaxChangeListener onMaxChangeListener) {
        this.maxChangeListener = onMaxChangeListener;
    }

    public void setOnMinChangeListener(OnMinChangeListener onMinChangeListener) {
        this.minChangeListener = onMinChangeListener;
    }

    /**
     * setViewModel overwrites this with the model's listener, which may be null.
     */
    public void setOnRangeChangeListener(OnRangeChangeListener onRangeChangeListener) {
        this.rangeChangeListener = onRangeChangeListener;
    }

    /**
     * Ignores a null model. Labels must be non-null: steps becomes labels.size() - 1, for example
     * 6 labels give 5 steps, and it has to be set before setIndex, which divides by it. Indices
     * are not clamped, so an index above steps yields a ratio above 1.
     */
    public void setViewModel(RangeModel rangeModel) {
        if (PatchProxy.isSupport(new Object[]{rangeModel}, this, changeQuickRedirect, false, "4083ccf4c0b662fa29bb9aa7d4928407", 4611686018427387904L, new Class[]{RangeModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rangeModel}, this, changeQuickRedirect, false, "4083ccf4c0b662fa29bb9aa7d4928407", new Class[]{RangeModel.class}, Void.TYPE);
        } else if (rangeModel != null) {
            List<String> list = rangeModel.labels;
            OnRangeChangeListener onRangeChangeListener = rangeModel.rangeChangeListener;
            int i = rangeModel.minIndex;
            int i2 = rangeModel.maxIndex;
            // Second redirect check on the unpacked values; when it is supported, nothing from the
            // model is applied here.
            if (PatchProxy.isSupport(new Object[]{list, onRangeChangeListener, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "0bfedf5ad215489a21add3919ec7b1bd", 4611686018427387904L, new Class[]{List.class, OnRangeChangeListener.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{list, onRangeChangeListener, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "0bfedf5ad215489a21add3919ec7b1bd", new Class[]{List.class, OnRangeChangeListener.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.labels = list;
            this.steps = this.labels.size() - 1;
            this.rangeChangeListener = onRangeChangeListener;
            this.minThumb.setIndex(i);
            this.maxThumb.setIndex(i2);
            invalidate();
            // The only place density is set; onDraw and getIndicatorTop scale their gaps by it.
            this.density = getResources().getDisplayMetrics().density;
        }
    }

    /**
     * Everything setViewModel applies in one call: the labels, the initial indices of the two
     * thumbs and the listener for released drags.
     */
    public static class RangeModel {
        public List<String> labels;
        public int maxIndex;
        public int minIndex;
        public OnRangeChangeListener rangeChangeListener;
    }

    /**
     * Receives the rounded index of the upper thumb on each release.
     */
    public interface OnMaxChangeListener {
        void onMaxThumbChanged(PhxRangeSeekBar phxRangeSeekBar, int i);
    }

    /**
     * Receives the rounded index of the lower thumb on each release.
     */
    public interface OnMinChangeListener {
        void onMinThumbChanged(PhxRangeSeekBar phxRangeSeekBar, int i);
    }

    /**
     * Called on each release with the rounded indices of the lower and upper thumbs, which index
     * into the label list.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(PhxRangeSeekBar phxRangeSeekBar, int minIndex, int maxIndex);
    }

    /**
     * Static accessor through which the inner Thumb reads the enclosing view's step count.
     */
    public static int getSteps(PhxRangeSeekBar phxRangeSeekBar) {
        return phxRangeSeekBar.steps;
    }

    /**
     * One thumb's position as a ratio of the track length, plus whether it is grabbed. Index
     * conversions use the enclosing view's current steps, so a change in steps changes which index
     * a stored ratio maps to.
     */
    private class Thumb {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean pressed;
        float ratio;

        private Thumb() {
            if (PatchProxy.isSupport(new Object[]{PhxRangeSeekBar.this}, this, changeQuickRedirect, false, "aac31938eb1cf64653fb1c769b0bb3d9", 4611686018427387904L, new Class[]{PhxRangeSeekBar.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{PhxRangeSeekBar.this}, this, changeQuickRedirect, false, "aac31938eb1cf64653fb1c769b0bb3d9", new Class[]{PhxRangeSeekBar.class}, Void.TYPE);
            }
        }

        /**
         * Rounds ratio * steps to the nearest step by adding 0.5 and truncating. Example: ratio
         * 0.47 with 5 steps gives 2.35 + 0.5 = 2.85, index 2, while ratio 0.5 gives 3.
         */
        public final int getIndex() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb5197921a1961a32ccd98e849cec9b2", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb5197921a1961a32ccd98e849cec9b2", new Class[0], Integer.TYPE)).intValue() : (int) ((this.ratio * ((float) PhxRangeSeekBar.getSteps(PhxRangeSeekBar.this))) + 0.5d);
        }

        /**
         * Stores index i as ratio i / steps. With steps 0 this float division throws nothing: it
         * gives NaN for i = 0 and infinity otherwise.
         */
        public final void setIndex(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "f712aba20f9ccca443db6b3bc781f8a7", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "f712aba20f9ccca443db6b3bc781f8a7", new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            this.ratio = ((float) i) / ((float) PhxRangeSeekBar.getSteps(PhxRangeSeekBar.this));
        }
    }
}
