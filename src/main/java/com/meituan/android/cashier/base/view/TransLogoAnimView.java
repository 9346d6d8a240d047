/*
 * Plays a logo animation by drawing every frame of a TransLogoLoader into an offscreen ARGB bitmap
 * sized to the view, then copying that bitmap onto the view's own canvas. setProcess stores the
 * animation progress and requests a redraw, and onDraw clears the offscreen bitmap and has each
 * frame draw itself for that progress. onLayout creates or recreates the bitmap to match the view
 * size and prepares the loader with that size, while setLoader prepares a loader at once only if a
 * bitmap already exists. Most methods first ask PatchProxy whether a patch replaces them and, if
 * one does, run it instead of their own body.
 */
package com.meituan.android.cashier.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TransLogoAnimView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the frames and their prepared state; while it is null, onDraw only clears the
     * buffer and copies it.
     */
    private TransLogoLoader loader;
    private Bitmap bitmap;
    /**
     * Draws into the offscreen bitmap once onLayout binds it; not the same object as the canvas
     * parameter of onDraw, which belongs to the view.
     */
    private Canvas canvas;
    private RectF bounds;
    private Paint alphaPaint;
    private Paint clearPaint;
    /**
     * Animation progress passed unchanged to every frame in onDraw.
     */
    private float process;

    public TransLogoAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If a patch covers the whole constructor it runs instead, and none of the fields below
        // are set up.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e97be39a2ca037b941c3fed8e25d9bbc", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e97be39a2ca037b941c3fed8e25d9bbc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // A second patch point covers only the paint and bounds setup; the offscreen Canvas is
        // created either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "507c8e2563a3028c543a7c556ecee85b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "507c8e2563a3028c543a7c556ecee85b", new Class[0], Void.TYPE);
        } else {
            alphaPaint = new Paint();
            // Alpha 100 of 255 is about 39% opacity; this paint is used both for the frames and
            // for the final copy, so a frame drawn with it unchanged reaches the screen at roughly
            // 0.39 × 0.39 ≈ 15% opacity.
            alphaPaint.setAlpha(100);
            alphaPaint.setAntiAlias(true);
            alphaPaint.setStyle(Paint.Style.FILL);
            clearPaint = new Paint();
            clearPaint.setAntiAlias(true);
            clearPaint.setStyle(Paint.Style.FILL);
            // CLEAR mode sets every covered pixel to fully transparent, which is how onDraw erases
            // the previous frame.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            bounds = new RectF();
        }
        canvas = new Canvas();
    }

    public float getProcess() {
        return process;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "f3edc0bd59561a80efe6141563cb47b2", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "f3edc0bd59561a80efe6141563cb47b2", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // Erases the whole buffer so nothing from the previous progress value remains; bounds
        // spans the full view size set in onLayout.
        this.canvas.drawRect(bounds, clearPaint);
        if (this.loader != null) {
            // Frames draw in list order, so later frames paint over earlier ones.
            for (TransLogoFrame transLogoFrame : loader.frames) {
                transLogoFrame.draw(this.canvas, alphaPaint, process);
            }
        }
        // The bitmap exists only after a layout with a non-zero size; until then nothing is
        // copied.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, alphaPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "38fef1bf62c6f81396efedc93418c5e6", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "38fef1bf62c6f81396efedc93418c5e6", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Bounds uses the view's own coordinates starting at 0,0, so it matches the buffer
        // exactly; a 200×80 view gives 0,0,200,80.
        bounds.set(0, 0, getWidth(), getHeight());
        // The bitmap is created at the first layout with a non-zero size and recreated whenever
        // the size changes.
        if (getWidth() > 0 && getHeight() > 0 && (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight())) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // Rebinding the field canvas makes later drawing go into the new bitmap; the previous
            // bitmap is simply replaced.
            canvas.setBitmap(bitmap);
        }
        // A loader set before layout is prepared here; one set after layout is prepared in
        // setLoader.
        if (this.loader != null && !this.loader.prepared) {
            loader.prepare(getWidth(), getHeight());
        }
    }

    public void setLoader(TransLogoLoader loader) {
        this.loader = loader;
        // Before the first sized layout the bitmap is null, so preparation waits for onLayout,
        // which then prepares with the real width and height.
        if (loader != null && !loader.prepared && bitmap != null) {
            loader.prepare(getWidth(), getHeight());
        }
    }

    public void setProcess(float process) {
        if (PatchProxy.isSupport(new Object[]{new Float(process)}, this, changeQuickRedirect, false, "7717422e1163cd149603bdcbf47177a8", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(process)}, this, changeQuickRedirect, false, "7717422e1163cd149603bdcbf47177a8", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        this.process = process;
        // postInvalidate may be called from any thread; the redraw happens later on the UI thread.
        postInvalidate();
    }
}
