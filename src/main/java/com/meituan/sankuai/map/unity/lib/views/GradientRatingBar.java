/*
 * A rating bar that draws itself in an offscreen layer: a white fill, then the stock bar, then a
 * two-color gradient clipped to the progress width and masked with repeated star bitmaps. The
 * constructor resolves the star bitmap once, from a styled attribute or a fallback resource.
 * onDraw calls getProgressPos, which builds on getScale, and it reuses the shared paint on each
 * pass. Each method first offers its arguments to PatchProxy; when that reports support, the
 * dispatched call replaces the body.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.Styleable;

public class GradientRatingBar extends AppCompatRatingBar {

    /**
     * Passed with a fixed per-method id to PatchProxy.isSupport; while it routes a call, the local
     * body is skipped, and in the main constructor paint and starBitmap then stay null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused on each onDraw; the shader is rebuilt on every pass and the xfermode is cleared after
     * the stars are drawn.
     */
    public Paint paint;
    /**
     * The star tile that onDraw stamps in a row; its width is the horizontal step between stars.
     */
    public Bitmap starBitmap;

    /**
     * Delegates with null attributes, so the styled lookup in the main constructor falls back to
     * the default star resource.
     */
    public GradientRatingBar(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16757871)) {
            PatchProxy.accessDispatch(args, this, redirect, 16757871);
        }
    }

    /**
     * Delegates with defStyleAttr 0, so only the XML attributes and the theme can supply the star
     * drawable.
     */
    public GradientRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9723638)) {
            PatchProxy.accessDispatch(args, this, redirect, 9723638);
        }
    }

    public GradientRatingBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] args = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10221848)) {
            PatchProxy.accessDispatch(args, this, redirect, 10221848);
            return;
        }
        this.paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.GradientRatingBar, i, 0);
        Drawable drawable = typedArray.getDrawable(Styleable.GradientRatingBar_starDrawable);
        // With no starDrawable attribute, the star is decoded from a bundled drawable resource.
        if (drawable == null) {
            this.starBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes2.poi_detail_rating_selected);
        } else {
            // Rasterizes the given drawable at its intrinsic size into an ARGB_8888 bitmap, so any
            // drawable type can be used as the mask.
            this.starBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas starCanvas = new Canvas(this.starBitmap);
            drawable.setBounds(0, 0, starCanvas.getWidth(), starCanvas.getHeight());
            drawable.draw(starCanvas);
        }
    }

    private int getProgressPos() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7223012)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 7223012)).intValue();
        }
        // Maps the progress fraction onto the padded content width and rounds to the nearest
        // pixel; e.g. width 200, paddings 10/10, progress 3 of 5: 0.6*180 = 108, +0.5 truncates to
        // 108, +10 gives 118.
        return ((int) ((getScale() * ((float) ((getWidth() - getPaddingLeft()) - getPaddingRight()))) + 0.5f)) + getPaddingLeft();
    }

    private float getScale() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1170356)) {
            return ((Float) PatchProxy.accessDispatch(args, this, redirect, 1170356)).floatValue();
        }
        int max = getMax();
        // A max of zero or less yields 0 instead of dividing by zero, so the gradient clip
        // collapses to the left padding.
        if (max > 0) {
            return ((float) getProgress()) / ((float) max);
        }
        return 0.0f;
    }

    public final void drawBackground(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5762571)) {
            PatchProxy.accessDispatch(args, this, redirect, 5762571);
            return;
        }
        Paint backgroundPaint = new Paint();
        // -1 is opaque white as an ARGB int; the rectangle covers the whole canvas, padding
        // included, so the layer has opaque pixels for SRC_IN to paint over.
        backgroundPaint.setColor(-1);
        canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), backgroundPaint);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7624941)) {
            PatchProxy.accessDispatch(args, this, redirect, 7624941);
        } else {
            // Drawing into a full-alpha layer keeps the Porter-Duff modes below acting on this
            // view's pixels only; the layer is composited back by restoreToCount.
            int saveLayerAlpha = canvas.saveLayerAlpha(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), 255, 31);
            drawBackground(canvas);
            // The stock bar is drawn over the white fill before clipping, so the part beyond
            // progressPos keeps its normal look.
            super.onDraw(canvas);
            int progressPos = getProgressPos();
            // Only the part up to the current progress gets the gradient
            canvas.clipRect(getPaddingLeft(), 0, progressPos, getHeight());
            Drawable progressDrawable = getProgressDrawable();
            if (progressDrawable != null) {
                // The gradient spans the progress drawable's bounds diagonally from top-left to
                // bottom-right; REPEAT tiles it if the clip reaches past those bounds.
                this.paint.setShader(new LinearGradient((float) progressDrawable.getBounds().left, (float) progressDrawable.getBounds().top, (float) progressDrawable.getBounds().right, (float) progressDrawable.getBounds().bottom, Color.argb(255, 255, 130, 37), Color.argb(255, 255, 75, 16), Shader.TileMode.REPEAT));
                // SRC_IN paints the gradient only where the layer already has alpha, which is
                // everywhere inside the clip after the white fill.
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawPaint(this.paint);
                // Mask the gradient with the star bitmap
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                int paddingLeft = getPaddingLeft();
                int paddingTop = getPaddingTop();
                int i = 0;
                // Stars are stamped while i is below the rating; e.g. rating 3 draws three stars
                // and rating 3.5 draws four (i = 0..3).
                while (i < getRating()) {
                    canvas.drawBitmap(this.starBitmap, (float) paddingLeft, (float) paddingTop, this.paint);
                    // Stars are placed edge to edge from the left padding at the top padding, with
                    // no gap between bitmaps.
                    paddingLeft += this.starBitmap.getWidth();
                    i++;
                }
                // Clearing the mode leaves the paint without DST_IN when it is reused.
                this.paint.setXfermode(null);
            }
            canvas.restoreToCount(saveLayerAlpha);
        }
    }
}
