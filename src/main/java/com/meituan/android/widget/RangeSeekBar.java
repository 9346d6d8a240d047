/*
 * A horizontal two-thumb range selector drawn on an ImageView: a line split into segmentCount
 * equal segments (five by default), with a tick at each boundary and optional text labels under
 * the ticks. Each Thumb stores its place as a fraction from 0 to 1 of the line width, and
 * pixelToRatio and ratioToPixel convert between that fraction and an x offset measured from
 * lineStartX. onTouchEvent picks the thumb nearest a press, drags it while the finger moves and
 * snaps it to a segment boundary on release, then invalidates so onDraw repaints. Most methods
 * first ask PatchProxy.isSupport and, when it returns true, hand the call to
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.meituan.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.base.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RangeSeekBar extends ImageView {
    /**
     * Static, so it is shared by all instances; it is handed to every PatchProxy.isSupport and
     * accessDispatch call in the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private float lineHeight;
    private int segmentCount;
    private Drawable lineDrawable;
    private Drawable lineSelectedDrawable;
    private Drawable thumbDrawable;
    private Paint textPaint;
    /**
     * Inset in pixels from the left edge where the line begins. lineEndX is an inset from the
     * right edge, not a coordinate, so the line ends at getWidth() - lineEndX.
     */
    private float lineStartX;
    private float lineEndX;
    private OnRangeChangeListener rangeChangeListener;
    /**
     * Display density, used to scale the fixed 5, 10, 15 and 30 offsets in drawing and measuring
     * into pixels.
     */
    private float density;
    /**
     * leftThumb and rightThumb name roles, not order; getMinThumb and getMaxThumb compare steps
     * when the drawing needs the lower and upper ends.
     */
    private Thumb leftThumb;
    private Thumb rightThumb;
    /**
     * Both Rects are reused on every onDraw, so drawing creates no new Rect objects per frame.
     */
    private Rect lineRect;
    private Rect tickRect;
    private Drawable dividerDrawable;
    /**
     * When non-null, one string is drawn under each tick, read at indexes 0 through segmentCount.
     */
    private List<String> labels;
    /**
     * thumbWidth and thumbHeight are read from the thumb bitmap once in the constructor and feed
     * the line insets and the measured height.
     */
    public int thumbWidth;
    public int thumbHeight;

    /**
     * One draggable handle: position is its fraction of the line, 0 at lineStartX and 1 at the
     * line's right end, and pressed marks the handle being dragged by the current gesture.
     */
    private class Thumb {
        public static ChangeQuickRedirect changeQuickRedirect;
        float position;
        boolean pressed;

        private Thumb() {
            if (PatchProxy.isSupport(new Object[]{RangeSeekBar.this}, this, changeQuickRedirect, false, "1a9f785b6d6c67a9a6f076e5b39ca055", 4611686018427387904L, new Class[]{RangeSeekBar.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{RangeSeekBar.this}, this, changeQuickRedirect, false, "1a9f785b6d6c67a9a6f076e5b39ca055", new Class[]{RangeSeekBar.class}, Void.TYPE);
            }
        }

        /* synthetic */ public Thumb(RangeSeekBar$1 x1) {
            this();
            if (PatchProxy.isSupport(new Object[]{RangeSeekBar.this, null}, this, changeQuickRedirect, false, "00228c00f472c1a018aaafdeefab076f", 4611686018427387904L, new Class[]{RangeSeekBar.class, RangeSeekBar$1.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{RangeSeekBar.this, null}, this, changeQuickRedirect, false, "00228c00f472c1a018aaafdeefab076f", new Class[]{RangeSeekBar.class, RangeSeekBar$1.class}, Void.TYPE);
            }
        }

        /**
         * Rounds the position to the nearest segment boundary by adding 0.5 before truncating.
         * Example with 5 segments: position 0.47 gives 2.35 + 0.5 = 2.85, so step 2; position 0.5
         * gives 3.0, so step 3.
         */
        public final int getStep() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b79deb8d68254851971c3cd449639eba", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b79deb8d68254851971c3cd449639eba", new Class[0], Integer.TYPE)).intValue() : (int) ((this.position * RangeSeekBar.getSegmentCount(RangeSeekBar.this)) + 0.5d);
        }
    }

    /**
     * Declares no callbacks; onTouchEvent only checks whether a listener has been set.
     */
    public interface OnRangeChangeListener {
    }

    /**
     * Delegates to the two-argument constructor with no attributes, which applies the
     * mtRangeSeekBarStyle theme attribute as the default style.
     */
    public RangeSeekBar(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6aa09e8215635c26643304f217ff3cbe", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6aa09e8215635c26643304f217ff3cbe", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mtRangeSeekBarStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4ec3df7de5d7fc7f3537ef0dc9e8ac6b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4ec3df7de5d7fc7f3537ef0dc9e8ac6b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "150b30a7badf50c22f1aa75cf63c4cfc", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "150b30a7badf50c22f1aa75cf63c4cfc", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            // Returning here skips all initialization below, so the thumbs, paint, rects and
            // drawables stay null on that path.
            return;
        }
        // The left thumb starts at position 0 and the right thumb at 1, the two ends of the line.
        this.segmentCount = 5;
        // Thumbs must exist before anything reads positions; the right one is then moved to the
        // far end, 1.0.
        this.leftThumb = new Thumb(null);
        this.rightThumb = new Thumb(null);
        this.rightThumb.position = 1.0f;
        this.textPaint = new Paint();
        this.lineRect = new Rect();
        this.tickRect = new Rect();
        Resources resources = getResources();
        this.density = resources.getDisplayMetrics().density;
        // Values set on the view's attributes win over the theme style; each lookup below falls
        // back to a resource default when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MTRangeSeekBar, defStyleAttr, 0);
        float defaultLineHeight = resources.getDimension(R.dimen.default_rangeseekbar_line_height);
        this.lineHeight = a.getDimension(R.styleable.MTRangeSeekBar_lineHeight, defaultLineHeight);
        // loadDrawable returns the styled drawable if set, else the bundled resource, so
        // lineDrawable, lineSelectedDrawable and thumbDrawable are never left empty by a missing
        // attribute.
        this.lineDrawable = loadDrawable(a, resources, R.styleable.MTRangeSeekBar_drawableLine, R.drawable.commonui_range_seekbar_line);
        this.lineSelectedDrawable = loadDrawable(a, resources, R.styleable.MTRangeSeekBar_drawableLineSelected, R.drawable.commonui_rangeseekbar_line_selected);
        this.thumbDrawable = loadDrawable(a, resources, R.styleable.MTRangeSeekBar_drawableThumb, R.drawable.commonui_rangeseekbar_node_edge);
        // The tick drawable has no styleable attribute and always comes from this resource.
        this.dividerDrawable = resources.getDrawable(R.drawable.rangeseekbar_horizontal_divider);
        float defaultTextSize = resources.getDimension(R.dimen.default_rangeseekbar_text_size);
        this.textPaint.setTextSize(a.getDimension(R.styleable.MTRangeSeekBar_android_textSize, defaultTextSize));
        // -1 serves as the "not set" default, so a color attribute equal to -1 (opaque white)
        // leaves the paint at its own default color.
        int textColor = a.getColor(R.styleable.MTRangeSeekBar_android_textColor, -1);
        if (textColor != -1) {
            this.textPaint.setColor(textColor);
        }
        this.textPaint.setAntiAlias(true);
        // The thumb drawable must be a BitmapDrawable, whether styled or the default; any other
        // kind makes this cast throw.
        this.thumbWidth = ((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth();
        this.thumbHeight = ((BitmapDrawable) this.thumbDrawable).getBitmap().getHeight();
        // Half the thumb width (integer division) plus one pixel plus padding, so a thumb centred
        // at either end fits inside the view. Example: a 41-pixel thumb with padding 0 gives 20 +
        // 1 = 21.
        this.lineStartX = this.thumbWidth / 2 + 1 + getPaddingLeft();
        this.lineEndX = this.thumbWidth / 2 + 1 + getPaddingRight();
    }

    /**
     * Static accessor used by Thumb.getStep to read the outer bar's segmentCount.
     */
    public static int getSegmentCount(RangeSeekBar bar) {
        return bar.segmentCount;
    }

    /**
     * Reads the drawable at index from the styled attributes; if that yields null, loads resId
     * from resources instead.
     */
    private Drawable loadDrawable(TypedArray a, Resources resources, int index, int resId) {
        if (PatchProxy.isSupport(new Object[]{a, resources, new Integer(index), new Integer(resId)}, this, changeQuickRedirect, false, "8cdb6faba0c598e78448ea55b88a92be", 4611686018427387904L, new Class[]{TypedArray.class, Resources.class, Integer.TYPE, Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{a, resources, new Integer(index), new Integer(resId)}, this, changeQuickRedirect, false, "8cdb6faba0c598e78448ea55b88a92be", new Class[]{TypedArray.class, Resources.class, Integer.TYPE, Integer.TYPE}, Drawable.class);
        }
        Drawable drawable = a.getDrawable(index);
        if (drawable == null) {
            drawable = resources.getDrawable(resId);
        }
        return drawable;
    }

    /**
     * Clears both pressed flags so that no thumb is dragged until the next press selects one.
     */
    private void resetPressedThumbs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7079d61c9a11e471800ab03cd3ff09d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7079d61c9a11e471800ab03cd3ff09d", new Class[0], Void.TYPE);
            return;
        }
        this.leftThumb.pressed = false;
        this.rightThumb.pressed = false;
    }

    /**
     * Moves the pressed thumb to the fraction under pixelX, but only if the two thumbs then stay
     * at least one thumb bitmap width apart in pixels and the fraction lies within 0 to 1. A
     * rejected move leaves the thumb where it was; it is not clamped to the limit.
     */
    private void dragPressedThumb(float pixelX) {
        if (PatchProxy.isSupport(new Object[]{new Float(pixelX)}, this, changeQuickRedirect, false, "14595d5e498544ff61ad670dfa7e2a68", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(pixelX)}, this, changeQuickRedirect, false, "14595d5e498544ff61ad670dfa7e2a68", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        Thumb pressedThumb = getPressedThumb();
        if (pressedThumb == null) {
            return;
        }
        float p = pixelToRatio(pixelX);
        if (this.leftThumb.pressed) {
            // Example with a 500-pixel line, a 40-pixel thumb and the right thumb at 1.0 (500 px):
            // dragging the left thumb to 0.95 gives 40 + 475 = 515 >= 500, so the move is dropped.
            if (((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth() + ratioToPixel(p) >= ratioToPixel(this.rightThumb.position)) {
                return;
            }
        } else if (((BitmapDrawable) this.thumbDrawable).getBitmap().getWidth() + ratioToPixel(this.leftThumb.position) >= ratioToPixel(p)) {
            return;
        }
        // Presses just outside the line map below 0 or above 1 and are ignored here rather than
        // pinned to the end.
        if (p >= 0.0f && p <= 1.0f) {
            pressedThumb.position = p;
        }
    }

    /**
     * Draws the thumb bitmap centred horizontally on its position; a second PatchProxy check
     * guards the drawing step on its own.
     */
    private void drawThumb(Thumb thumb, Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{thumb, canvas}, this, changeQuickRedirect, false, "1b4ed1c9547ff7aec3189e401c8ef1d6", 4611686018427387904L, new Class[]{Thumb.class, Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{thumb, canvas}, this, changeQuickRedirect, false, "1b4ed1c9547ff7aec3189e401c8ef1d6", new Class[]{Thumb.class, Canvas.class}, Void.TYPE);
            return;
        }
        float f = thumb.position;
        Drawable drawable = this.thumbDrawable;
        if (PatchProxy.isSupport(new Object[]{new Float(f), drawable, canvas}, this, changeQuickRedirect, false, "4af78387c2612fbb630f641243c7a430", 4611686018427387904L, new Class[]{Float.TYPE, Drawable.class, Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f), drawable, canvas}, this, changeQuickRedirect, false, "4af78387c2612fbb630f641243c7a430", new Class[]{Float.TYPE, Drawable.class, Canvas.class}, Void.TYPE);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // x is the position in line pixels plus lineStartX minus half the bitmap width; y is fixed
        // at 5 dp from the top of the view, independent of the line's vertical placement.
        canvas.drawBitmap(bitmap, (ratioToPixel(f) + this.lineStartX) - (bitmap.getWidth() / 2), 5.0f * this.density, new Paint());
    }

    /**
     * Converts a view x coordinate into a fraction of the line. Example: lineStartX 21, line width
     * 500, x = 271 gives (271 - 21) / 500 = 0.5; points left of the line give negative values.
     */
    private float pixelToRatio(float f) {
        return PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "21f07b2233fd9db515287f908771a4d4", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "21f07b2233fd9db515287f908771a4d4", new Class[]{Float.TYPE}, Float.TYPE)).floatValue() : (f - this.lineStartX) / getLineWidth();
    }

    /**
     * Returns an offset in pixels from lineStartX, not a view coordinate; callers that draw add
     * lineStartX themselves.
     */
    private float ratioToPixel(float f) {
        return PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "7b5c0c894dff473bddafa837e068ac4f", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "7b5c0c894dff473bddafa837e068ac4f", new Class[]{Float.TYPE}, Float.TYPE)).floatValue() : getLineWidth() * f;
    }

    /**
     * Half the amount by which the thumb bitmap is taller than the line, never below 0, added to
     * the line's bottom edge plus 5 dp.
     */
    private float getIndicatorTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2154fba8f7b17e359cdf4140cf4202a2", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2154fba8f7b17e359cdf4140cf4202a2", new Class[0], Float.TYPE)).floatValue();
        }
        float temp = (((BitmapDrawable) this.thumbDrawable).getBitmap().getHeight() - getLineHeight()) / 2.0f;
        if (temp < 0.0f) {
            temp = 0.0f;
        }
        return temp + getLineBottom() + (5.0f * this.density);
    }

    /**
     * getLineTop and getLineBottom are offset half the line height either side of getLineCenter.
     */
    private float getLineBottom() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d62e7be028c07bfe0c3eca088f9f25f", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d62e7be028c07bfe0c3eca088f9f25f", new Class[0], Float.TYPE)).floatValue() : getLineCenter() + (getLineHeight() / 2.0f);
    }

    /**
     * Vertical centre of the padded content area; the integer division drops a half pixel when the
     * content height is odd.
     */
    private float getLineCenter() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61e7d64c70a09d030c573e735d7a7174", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61e7d64c70a09d030c573e735d7a7174", new Class[0], Float.TYPE)).floatValue() : getPaddingTop() + ((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2;
    }

    private float getLineHeight() {
        return this.lineHeight;
    }

    private float getLineTop() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fadaf0c97b3883d963ffa9280303f90", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fadaf0c97b3883d963ffa9280303f90", new Class[0], Float.TYPE)).floatValue() : getLineCenter() - (getLineHeight() / 2.0f);
    }

    /**
     * View width minus both insets. Example: view 542 wide, insets 21 and 21, gives 500. Before
     * layout getWidth() is 0, so the result is negative.
     */
    private float getLineWidth() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05d2977d8a73f5acb7eb2e3699f2aecc", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05d2977d8a73f5acb7eb2e3699f2aecc", new Class[0], Float.TYPE)).floatValue() : (getWidth() - this.lineStartX) - this.lineEndX;
    }

    /**
     * Compares rounded steps; when both thumbs share a step, getMaxThumb returns the left thumb
     * and getMinThumb the right one.
     */
    private Thumb getMaxThumb() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a57e27ecc9c26985fed178c6eda53e26", 4611686018427387904L, new Class[0], Thumb.class) ? (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a57e27ecc9c26985fed178c6eda53e26", new Class[0], Thumb.class) : this.leftThumb.getStep() < this.rightThumb.getStep() ? this.rightThumb : this.leftThumb;
    }

    private Thumb getMinThumb() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "948b15bad4c2a248aa330d2e2af093e7", 4611686018427387904L, new Class[0], Thumb.class) ? (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "948b15bad4c2a248aa330d2e2af093e7", new Class[0], Thumb.class) : this.leftThumb.getStep() < this.rightThumb.getStep() ? this.leftThumb : this.rightThumb;
    }

    /**
     * The left thumb is checked first; null means no drag is in progress and dragPressedThumb does
     * nothing.
     */
    private Thumb getPressedThumb() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0acb8ef9cf0c63786f11b9324a4cac99", 4611686018427387904L, new Class[0], Thumb.class) ? (Thumb) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0acb8ef9cf0c63786f11b9324a4cac99", new Class[0], Thumb.class) : this.leftThumb.pressed ? this.leftThumb : this.rightThumb.pressed ? this.rightThumb : null;
    }

    /**
     * One tick height plus 5 pixels below getIndicatorTop.
     */
    private float getTextTop() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2549ac34d8c8a3cf739e83a67e8d91b2", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2549ac34d8c8a3cf739e83a67e8d91b2", new Class[0], Float.TYPE)).floatValue() : getIndicatorTop() + this.dividerDrawable.getIntrinsicHeight() + 5.0f;
    }

    /**
     * pressPosition is a fraction of the line; at most one thumb is marked pressed, and the left
     * thumb wins when both are in range.
     */
    private void setPressedThumb(float pressPosition) {
        if (PatchProxy.isSupport(new Object[]{new Float(pressPosition)}, this, changeQuickRedirect, false, "dea1feff268f57095074694540688943", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(pressPosition)}, this, changeQuickRedirect, false, "dea1feff268f57095074694540688943", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        resetPressedThumbs();
        // a press within 60% of one segment of a thumb picks that thumb
        float period = 1.0f / this.segmentCount;
        // Example with 5 segments: period 0.2, so validArea is 0.12; with the left thumb at 0 a
        // press at 0.1 selects it, while a press at 0.5 selects neither thumb.
        float validArea = period * 0.6f;
        if (Math.abs(this.leftThumb.position - pressPosition) < validArea) {
            this.leftThumb.pressed = true;
        } else if (Math.abs(this.rightThumb.position - pressPosition) < validArea) {
            this.rightThumb.pressed = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "955d5d8b8bb789efefe3a6e0be14c1bc", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "955d5d8b8bb789efefe3a6e0be14c1bc", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // Steps here are unrounded fractions times segmentCount, so while dragging the selected
        // part follows the finger, not the nearest boundary.
        float leftStep = getMinThumb().position * this.segmentCount;
        float rightStep = getMaxThumb().position * this.segmentCount;
        // The line sits 15 dp below the top and is lineHeight tall; its left and right edges are
        // reset below for each of the three parts.
        this.lineRect.set((int) this.lineStartX, (int) (15.0f * this.density), (int) (getWidth() - this.lineEndX), (int) (getLineHeight() + (15.0f * this.density)));
        Rect rect = this.lineRect;
        if (PatchProxy.isSupport(new Object[]{canvas, rect, new Float(leftStep), new Float(rightStep)}, this, changeQuickRedirect, false, "cc8c49a791ab402b042e636ec860a4e9", 4611686018427387904L, new Class[]{Canvas.class, Rect.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, rect, new Float(leftStep), new Float(rightStep)}, this, changeQuickRedirect, false, "cc8c49a791ab402b042e636ec860a4e9", new Class[]{Canvas.class, Rect.class, Float.TYPE, Float.TYPE}, Void.TYPE);
        } else {
            int startXPx = (int) this.lineStartX;
            // Dividing the step by segmentCount again gives the fraction, which is scaled to line
            // pixels and shifted by lineStartX.
            int leftPx = (int) (((leftStep / this.segmentCount) * getLineWidth()) + this.lineStartX);
            int rightPx = (int) (((rightStep / this.segmentCount) * getLineWidth()) + this.lineStartX);
            int stopXPx = (int) (getLineWidth() + this.lineStartX);
            Drawable lineDrawable = this.lineDrawable;
            rect.left = startXPx;
            rect.right = leftPx;
            lineDrawable.setBounds(rect);
            lineDrawable.draw(canvas);
            // The part between the two thumbs uses the selected drawable; the parts outside them
            // use lineDrawable.
            Drawable drawable = this.lineSelectedDrawable;
            rect.left = leftPx;
            rect.right = rightPx;
            drawable.setBounds(rect);
            drawable.draw(canvas);
            Drawable lineDrawable2 = this.lineDrawable;
            rect.left = rightPx;
            rect.right = stopXPx;
            lineDrawable2.setBounds(rect);
            lineDrawable2.draw(canvas);
        }
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "988166b385e702087de836cbf22a86c8", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "988166b385e702087de836cbf22a86c8", new Class[]{Canvas.class}, Void.TYPE);
        } else if (this.leftThumb.pressed) {
            drawThumb(this.rightThumb, canvas);
            drawThumb(this.leftThumb, canvas);
        } else {
            drawThumb(this.leftThumb, canvas);
            drawThumb(this.rightThumb, canvas);
        }
        // Ticks start lineHeight plus 30 dp below the top of the view and are as tall as the
        // divider's minimum height.
        float top = ((int) getLineHeight()) + (this.density * 30.0f);
        float bottom = ((int) top) + this.dividerDrawable.getMinimumHeight();
        this.tickRect.set((int) this.lineStartX, (int) top, (int) (getWidth() - this.lineEndX), (int) bottom);
        // segmentCount + 1 ticks, one per boundary including both ends; each tick's left edge sits
        // on the boundary and it extends right by the divider's intrinsic width.
        for (int i = 0; i <= this.segmentCount; i++) {
            this.tickRect.left = (int) ((((float) i / this.segmentCount) * getLineWidth()) + this.lineStartX);
            this.tickRect.right = ((int) ((((float) i / this.segmentCount) * getLineWidth()) + this.lineStartX)) + this.dividerDrawable.getIntrinsicWidth();
            this.dividerDrawable.setBounds(this.tickRect);
            this.dividerDrawable.draw(canvas);
        }
        // Labels start 5 dp below the ticks.
        float textTop = ((int) top) + this.dividerDrawable.getMinimumHeight() + (this.density * 5.0f);
        // Labels are drawn only when labels is set. It must then hold at least segmentCount + 1
        // entries, one per tick, or get throws.
        for (int i2 = 0; this.labels != null && i2 <= this.segmentCount; i2++) {
            String label = this.labels.get(i2);
            float ratio = (float) i2 / this.segmentCount;
            if (PatchProxy.isSupport(new Object[]{label, new Float(ratio), canvas, new Float(textTop)}, this, changeQuickRedirect, false, "034b0b0102541ec39fcf6e37acb497cd", 4611686018427387904L, new Class[]{String.class, Float.TYPE, Canvas.class, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{label, new Float(ratio), canvas, new Float(textTop)}, this, changeQuickRedirect, false, "034b0b0102541ec39fcf6e37acb497cd", new Class[]{String.class, Float.TYPE, Canvas.class, Float.TYPE}, Void.TYPE);
            } else {
                // Centres the label on its boundary by subtracting half its measured width. Since
                // ascent is negative, textTop + descent - ascent puts the baseline one full text
                // height below textTop.
                canvas.drawText(label, (ratioToPixel(ratio) + this.lineStartX) - (this.textPaint.measureText(label) / 2.0f), (this.textPaint.descent() + textTop) - this.textPaint.ascent(), this.textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2373554ab04830040bbb80329d43b119", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2373554ab04830040bbb80329d43b119", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.segmentCount == 0) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) ((View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824 ? View.MeasureSpec.getSize(heightMeasureSpec) : 0.0f + Math.max(this.lineHeight, this.thumbHeight) + ((this.textPaint.descent() - this.textPaint.ascent()) * 2.0f) + getPaddingBottom() + this.dividerDrawable.getIntrinsicHeight() + (this.density * 10.0f))));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "1929dd9dcf970b6f65ba8e0abb488c4e", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "1929dd9dcf970b6f65ba8e0abb488c4e", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Actions 0, 1, 2 and 3 are MotionEvent ACTION_DOWN, ACTION_UP, ACTION_MOVE and
        // ACTION_CANCEL; every event is consumed by returning true.
        switch (event.getAction()) {
            case 0:
                // On down, the press picks a thumb and moves it straight to the touch point,
                // subject to the same spacing rule as a drag.
                setPressedThumb(pixelToRatio(event.getX()));
                dragPressedThumb(event.getX());
                invalidate();
                return true;
            case 1:
            case 3:
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41fce83632e80f230fcaf4cebc8c693e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41fce83632e80f230fcaf4cebc8c693e", new Class[0], Void.TYPE);
                } else if (this.leftThumb.pressed) {
                    // Snaps the left thumb to its nearest boundary if that stays below the right
                    // thumb, else rounds down. Example with 5 segments, left at 0.75 and right at
                    // 0.8: step 4 gives 0.8, which is not below 0.8, so it floors to int(3.75) =
                    // 3, giving 0.6.
                    float step = (float) this.leftThumb.getStep() / this.segmentCount;
                    if (step < this.rightThumb.position) {
                        this.leftThumb.position = step;
                    } else {
                        this.leftThumb.position = (float) ((int) (this.leftThumb.position * this.segmentCount)) / this.segmentCount;
                    }
                } else {
                    // This branch also runs when no thumb is pressed, so the right thumb is
                    // snapped then too. Example with 5 segments, right at 0.25 and left at 0.2:
                    // step 1 gives 0.2, which is not above 0.2, so int(1.25 + 1) = 2 gives 0.4.
                    float step2 = (float) this.rightThumb.getStep() / this.segmentCount;
                    if (step2 > this.leftThumb.position) {
                        this.rightThumb.position = step2;
                    } else {
                        this.rightThumb.position = (float) ((int) ((this.rightThumb.position * this.segmentCount) + 1.0d)) / this.segmentCount;
                    }
                }
                // Pressed flags are cleared after snapping, so the next gesture must select a
                // thumb again on ACTION_DOWN.
                resetPressedThumbs();
                invalidate();
                // The rounded min and max steps are computed only when a listener is set; they are
                // not passed on.
                if (this.rangeChangeListener != null) {
                    getMinThumb().getStep();
                    getMaxThumb().getStep();
                }
                return true;
            case 2:
                // Moves only follow the thumb chosen on ACTION_DOWN; if none was chosen,
                // dragPressedThumb returns at once.
                dragPressedThumb(event.getX());
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Accepts null, which turns off the step computation on release.
     */
    public void setOnRangeChangeListener(OnRangeChangeListener l) {
        this.rangeChangeListener = l;
    }
}
