/*
 * Draws a source bitmap clipped to a rounded rectangle whose four corner radii are set separately.
 * onLayout keeps an off-screen layer bitmap the size of the view and points a reused canvas at it.
 * onDraw, once the layer and the source both exist and neither is recycled, erases the layer,
 * clips it to the rounded path, scales the whole source into it, and draws the layer over whatever
 * ImageView itself drew. The constructor, onDraw and onLayout first ask PatchProxy.isSupport and
 * hand the call to accessDispatch when it returns true.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RadiuImageView extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomLeft;
    private float radiusBottomRight;
    /**
     * View-sized layer owned by this view, created and replaced in onLayout.
     */
    private Bitmap layerBitmap;
    /**
     * Caller's bitmap, stored by reference and only read; the view never recycles it, which is why
     * onDraw checks isRecycled.
     */
    private Bitmap srcBitmap;
    /**
     * Scratch array for addRoundRect, rewritten from the four corner fields on every draw, so
     * values written to it directly are overwritten.
     */
    public float[] radii;
    private Canvas layerCanvas;
    private Path clipPath;
    private RectF bitmapRect;
    private RectF clearRect;
    private Paint bitmapPaint;
    private Paint clearPaint;

    public RadiuImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "278187c9665447e6e78f9a46ff7e2d24", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "278187c9665447e6e78f9a46ff7e2d24", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            // This early return skips the defaults below as well as the path, rects, canvas and
            // paints.
            return;
        }
        this.radiusTopLeft = 0.0f;
        this.radiusTopRight = 0.0f;
        this.radiusBottomLeft = 0.0f;
        this.radiusBottomRight = 0.0f;
        // Eight floats, an x and a y radius per corner; all default to 0, giving a plain
        // rectangle.
        this.radii = new float[8];
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "785d0974bade8daf1bb5e59e024a1afd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "785d0974bade8daf1bb5e59e024a1afd", new Class[0], Void.TYPE);
            return;
        }
        this.clipPath = new Path();
        this.bitmapRect = new RectF();
        // Created without a bitmap; onLayout attaches layerBitmap once the view has a positive
        // size.
        this.layerCanvas = new Canvas();
        this.clearRect = new RectF();
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setStrokeWidth(1.0f);
        this.bitmapPaint.setColor(-1);
        this.clearPaint = new Paint();
        this.clearPaint.setAntiAlias(true);
        this.clearPaint.setStyle(Paint.Style.FILL);
        this.clearPaint.setStrokeWidth(1.0f);
        this.clearPaint.setColor(getResources().getColor(R.color.paycommon__translucent));
        // CLEAR mode makes drawRect with this paint reset the layer to fully transparent pixels,
        // whatever colour is set.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * The four corner setters only store a radius; nothing is redrawn until the next onDraw.
     */
    public void setRadiuBottomLeft(float radius) {
        this.radiusBottomLeft = radius;
    }

    public void setRadiuBottomRight(float radius) {
        this.radiusBottomRight = radius;
    }

    public void setRadiuTopLeft(float radius) {
        this.radiusTopLeft = radius;
    }

    public void setRadiuTopRight(float radius) {
        this.radiusTopRight = radius;
    }

    /**
     * Nothing is copied or invalidated here; the bitmap is scaled to the view size at draw time.
     */
    public void setSrcBitmap(Bitmap bitmap) {
        this.srcBitmap = bitmap;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "938be9af456ab3bffdcea81990c9e4d3", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "938be9af456ab3bffdcea81990c9e4d3", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // Skips the rounded layer until onLayout has made layerBitmap and a source has been set,
        // and whenever either has been recycled; the ImageView's own drawing above still happens.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc75781ba050c6fbb042f6ba82e5b683", 4611686018427387904L, new Class[0], Boolean.TYPE) ? this.layerBitmap != null && !this.layerBitmap.isRecycled() && this.srcBitmap != null && !this.srcBitmap.isRecycled() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc75781ba050c6fbb042f6ba82e5b683", new Class[0], Boolean.TYPE)).booleanValue()) {
            // Both rects cover the whole view, matching layerBitmap, which onLayout sizes to the
            // view.
            this.bitmapRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            this.clearRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            // Corner order expected by addRoundRect: top-left, top-right, bottom-right, bottom-left
            this.radii[0] = this.radiusTopLeft;
            this.radii[1] = this.radiusTopLeft;
            this.radii[2] = this.radiusTopRight;
            this.radii[3] = this.radiusTopRight;
            this.radii[4] = this.radiusBottomRight;
            this.radii[5] = this.radiusBottomRight;
            this.radii[6] = this.radiusBottomLeft;
            this.radii[7] = this.radiusBottomLeft;
            // The path is rebuilt each frame: radiusTopLeft 12 gives radii[0] = radii[1] = 12, a
            // circular 12 px corner, while corners left at 0 stay square.
            this.clipPath.reset();
            this.clipPath.addRoundRect(this.bitmapRect, this.radii, Path.Direction.CCW);
            // Erasing first also wipes the corner pixels outside the clip, which would otherwise
            // keep the previous frame's content.
            this.layerCanvas.drawRect(this.clearRect, this.clearPaint);
            // save and restore limit the clip to this frame, so the next frame's clearing drawRect
            // again reaches the corners.
            this.layerCanvas.save();
            // The layer canvas has no prior clip beyond its bitmap, so intersecting leaves the
            // clip as the path alone.
            this.layerCanvas.clipPath(this.clipPath);
            // A null source rect takes the whole bitmap and stretches it to fill bitmapRect
            // without keeping its aspect ratio, e.g. a 200x100 source in a 100x100 view is
            // squeezed to half its width.
            this.layerCanvas.drawBitmap(this.srcBitmap, (Rect) null, this.bitmapRect, this.bitmapPaint);
            this.layerCanvas.restore();
            // The rounded layer is drawn at the view's origin, over what super.onDraw drew.
            canvas.drawBitmap(this.layerBitmap, 0.0f, 0.0f, this.bitmapPaint);
        }
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "d2a478a494e69d511d730c1e3211f5bb", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "d2a478a494e69d511d730c1e3211f5bb", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
        // Made at the first layout with positive size, since createBitmap rejects zero;
        // remade whenever the view size changes.
        if (this.layerBitmap == null || this.layerBitmap.getWidth() != getWidth() || this.layerBitmap.getHeight() != getHeight()) {
            if (getWidth() > 0 && getHeight() > 0) {
                this.layerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                // Points the shared layerCanvas at the new bitmap, so onDraw draws into a layer of
                // the current size.
                this.layerCanvas.setBitmap(this.layerBitmap);
            }
        }
    }
}
