/*
 * Draws an AppCompatImageView's content clipped to a rectangle whose four corners can each have
 * their own radius. initAttributes reads border and corner settings from XML attributes, falling
 * back to the constructor defaults, and builds the eight-value radii array plus the reusable Path
 * and RectF objects. onSizeChanged keeps bounds equal to the view's full area, and onDraw combines
 * bounds and radii into a clip path before letting the superclass draw the image. Each constructor
 * and method first checks the static patch hook; when a patch is present, it hands the call over
 * and skips its own body.
 */
package com.meituan.android.pt.homepage.windows.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.android.pt.homepage.windows.Styleable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PartRoundImageView extends AppCompatImageView {

    /**
     * Static patch hook shared by all instances; each method passes it to PatchProxy.isSupport
     * together with its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Paint paint;
    /**
     * Reused on every draw; onDraw resets it before adding the rounded rectangle, so shapes from
     * earlier frames don't pile up.
     */
    public Path clipPath;
    /**
     * Clip rectangle in view-local pixels, from (0,0) to the current width and height; it stays
     * empty until onSizeChanged fills it.
     */
    public RectF bounds;
    public RectF borderBounds;

    /**
     * radii collections
     */
    public float[] radii;

    /**
     * Pixel width read from riv_borderWidth, with 1 as the fallback when the attribute is absent.
     */
    public int borderWidth;

    public int borderColor;

    /**
     * Corner radii in pixels, each defaulting to 0, which leaves that corner square; they are
     * copied into radii only inside initAttributes.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    /**
     * Also changed at run time through setHasBorder, which redraws the view.
     */
    public boolean hasBorder;

    public PartRoundImageView(Context context) {
        super(context);
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8640678)) {
            PatchProxy.accessDispatch(params, this, redirect, 8640678);
        } else {
            // These defaults must be set before initAttributes, because each attribute read there
            // uses the field's current value as its fallback.
            this.borderWidth = 1;
            this.borderColor = 0xfff0f0f0;
            this.topLeftRadius = 0;
            this.topRightRadius = 0;
            this.bottomLeftRadius = 0;
            this.bottomRightRadius = 0;
            this.hasBorder = false;
            // initAttributes also creates the Path, RectF objects and radii array that onDraw and
            // onSizeChanged use, so it has to run here.
            initAttributes(context, null, 0, 0);
        }
    }

    public PartRoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] params = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1448998)) {
            PatchProxy.accessDispatch(params, this, redirect, 1448998);
        } else {
            this.borderWidth = 1;
            this.borderColor = 0xfff0f0f0;
            this.topLeftRadius = 0;
            this.topRightRadius = 0;
            this.bottomLeftRadius = 0;
            this.bottomRightRadius = 0;
            this.hasBorder = false;
            // Same defaults as the one-argument constructor, but values on the XML tag can now
            // override them.
            initAttributes(context, attributeSet, 0, 0);
        }
    }

    public final void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Object[] params = {context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12620915)) {
            PatchProxy.accessDispatch(params, this, redirect, 12620915);
            return;
        }
        // Each read below passes the field's current value as the default, so an attribute missing
        // from XML keeps the constructor's value.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.PartRoundImageView, defStyleAttr, defStyleRes);
        this.borderWidth = typedArray.getDimensionPixelSize(Styleable.PartRoundImageView_riv_borderWidth, this.borderWidth);
        this.borderColor = typedArray.getColor(Styleable.PartRoundImageView_riv_borderColor, this.borderColor);
        this.hasBorder = typedArray.getBoolean(Styleable.PartRoundImageView_riv_border, this.hasBorder);
        this.topLeftRadius = typedArray.getDimensionPixelSize(Styleable.PartRoundImageView_riv_top_left_radius, this.topLeftRadius);
        this.topRightRadius = typedArray.getDimensionPixelSize(Styleable.PartRoundImageView_riv_top_right_radius, this.topRightRadius);
        this.bottomLeftRadius = typedArray.getDimensionPixelSize(Styleable.PartRoundImageView_riv_bottom_left_radius, this.bottomLeftRadius);
        this.bottomRightRadius = typedArray.getDimensionPixelSize(Styleable.PartRoundImageView_riv_bottom_right_radius, this.bottomRightRadius);
        // Recycled only after the last read; the TypedArray must not be touched past this point.
        typedArray.recycle();
        this.clipPath = new Path();
        this.bounds = new RectF();
        this.borderBounds = new RectF();
        this.paint = new Paint();
        // Path radii order: top-left, top-right, bottom-right, bottom-left (x and y each)
        float[] cornerRadii = new float[8];
        // Example: riv_top_left_radius of 8px with the others absent gives {8,8,0,0,0,0,0,0},
        // rounding only the top-left corner.
        this.radii = cornerRadii;
        int topLeft = this.topLeftRadius;
        cornerRadii[0] = (float) topLeft;
        cornerRadii[1] = (float) topLeft;
        int topRight = this.topRightRadius;
        cornerRadii[2] = (float) topRight;
        cornerRadii[3] = (float) topRight;
        int bottomRight = this.bottomRightRadius;
        cornerRadii[4] = (float) bottomRight;
        cornerRadii[5] = (float) bottomRight;
        int bottomLeft = this.bottomLeftRadius;
        cornerRadii[6] = (float) bottomLeft;
        cornerRadii[7] = (float) bottomLeft;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1604363)) {
            PatchProxy.accessDispatch(params, this, redirect, 1604363);
            return;
        }
        // Saving first lets restoreToCount drop the clip once the image is drawn, so later drawing
        // on the same canvas isn't clipped.
        int save = canvas.save();
        this.clipPath.reset();
        // Rebuilt every frame from the current bounds, so a size change shows on the next draw;
        // each corner gets equal x and y radius from its pair in radii.
        this.clipPath.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        Object[] params = {new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1465716)) {
            PatchProxy.accessDispatch(params, this, redirect, 1465716);
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Bounds are rewritten only when the size really changed; for example, a first layout from
        // 0x0 to 300x200 gives bounds (0,0,300,200).
        if (width != oldWidth || height != oldHeight) {
            this.bounds.left = 0.0f;
            this.bounds.top = 0.0f;
            this.bounds.bottom = (float) height;
            this.bounds.right = (float) width;
        }
    }

    public void setHasBorder(boolean hasBorder) {
        Object[] params = {new Byte(hasBorder ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7390767)) {
            PatchProxy.accessDispatch(params, this, redirect, 7390767);
            return;
        }
        this.hasBorder = hasBorder;
        // invalidate schedules a redraw so the new flag takes effect on the next frame.
        invalidate();
    }
}
