/*
 * Turns a button into a loading indicator: startProgress blanks the label, shows a cancelable
 * translucent dialog and sets loading, and stopProgress or cancelling that dialog undoes it and
 * puts the saved label back. While loading, onDraw lazily builds a square off-screen bitmap as
 * tall as the button, erases it each frame, paints three ArcAnimator rings that share one circle
 * path into it, and draws it centred over the button. A repeating ValueAnimator made in
 * onAttachedToWindow only invalidates the view, which drives those per-frame redraws.
 * onDetachedFromWindow cancels the animator, closes the dialog and drops the bitmap, so a later
 * loading draw rebuilds bitmap, path and arcs. Most methods first ask PatchProxy.isSupport and,
 * when it returns true, hand the call to accessDispatch instead of running their own body.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.meituan.android.paybase.screen.PercentLayoutManager;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.utils.animUtils.ArcAnimator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProgressButton extends Button {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True from showLoading until stopProgress; it decides whether onDraw paints the spinner and
     * whether onAttachedToWindow starts the frame clock, and detaching does not reset it.
     */
    public boolean loading;
    private Dialog progressDialog;
    private int strokeWidth;
    /**
     * Label captured by showLoading just before it blanks the text, and restored by stopProgress.
     */
    private CharSequence originalText;
    /**
     * The off-screen canvas and its bitmap are created together on the first loading onDraw and
     * dropped together in onDetachedFromWindow.
     */
    private Canvas progressCanvas;
    private Paint paint;
    private Paint clearPaint;
    private Bitmap progressBitmap;
    /**
     * One circle path shared by all three arcs, so they trace the same ring.
     */
    private Path circlePath;
    private ArcAnimator sweepArc;
    private ArcAnimator rotateArc;
    private ArcAnimator trackArc;
    /**
     * Frame clock: its 0-to-1 values are never read, each update just invalidates the view.
     */
    private ValueAnimator animator;
    private Rect bitmapRect;
    private int strokeWidthDp;
    /**
     * Centring offsets for the spinner bitmap, computed once when the bitmap is built.
     */
    private float bitmapLeft;
    private float bitmapTop;

    /**
     * Paints, animator and stroke width wait for onAttachedToWindow, and the bitmap and arcs wait
     * for the first loading onDraw.
     */
    public ProgressButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "af0e95380885ccaa3320c625b1aabbc6", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "af0e95380885ccaa3320c625b1aabbc6", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.strokeWidthDp = 4;
        }
    }

    /**
     * Static bridge for the animator's update lambda; invalidate schedules onDraw, which repaints
     * the spinner for this frame.
     */
    public static void onAnimatorUpdate(ProgressButton progressButton, ValueAnimator valueAnimator) {
        if (PatchProxy.isSupport(new Object[]{valueAnimator}, progressButton, changeQuickRedirect, false, "aad95f733e52ba6b4b75597caf717573", 4611686018427387904L, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{valueAnimator}, progressButton, changeQuickRedirect, false, "aad95f733e52ba6b4b75597caf717573", new Class[]{ValueAnimator.class}, Void.TYPE);
        } else {
            progressButton.invalidate();
        }
    }

    /**
     * Bridge for the dialog's cancel listener, so cancelling the dialog ends loading exactly as
     * stopProgress does.
     */
    public static void onDialogCancel(ProgressButton progressButton, DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, progressButton, changeQuickRedirect, false, "1cdc038dddc7253c88fb60be452e2d7a", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, progressButton, changeQuickRedirect, false, "1cdc038dddc7253c88fb60be452e2d7a", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            progressButton.stopProgress();
        }
    }

    /**
     * Public entry point; always asks showLoading to show the dialog as well.
     */
    public final void startProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd6c1dce9d7b3b8dd9ab8b526608f688", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd6c1dce9d7b3b8dd9ab8b526608f688", new Class[0], Void.TYPE);
        } else {
            showLoading(true);
        }
    }

    private void showLoading(boolean showDialog) {
        if (!PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "586e820f8723a4f80a8e022453e3a544", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Does nothing while already loading, so a second call neither reopens the dialog nor
            // replaces the saved label with the blank text set on the first call.
            if (!this.loading) {
                this.originalText = getText();
                setText("");
                setEnabled(true);
                if (!PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "f85e9a99962ef8604c00a7c9898f3405", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                    this.progressDialog = new Dialog(getContext(), R.style.paycommon__translucent_dialog);
                    // Touching outside cannot close the dialog, but it can still be cancelled, and
                    // cancelling routes to onDialogCancel.
                    this.progressDialog.setCanceledOnTouchOutside(false);
                    this.progressDialog.setCancelable(true);
                    this.progressDialog.setOnCancelListener(dialogInterface -> onDialogCancel(this, dialogInterface));
                    this.progressDialog.show();
                } else {
                    PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "f85e9a99962ef8604c00a7c9898f3405", new Class[]{Boolean.TYPE}, Void.TYPE);
                }
                // sweepArc exists only after the first loading onDraw and animator only after
                // attachment; the null checks let startProgress run before either exists, and each
                // one is started when it is created instead.
                this.loading = true;
                if (this.sweepArc != null) {
                    this.sweepArc.start();
                }
                if (this.animator != null) {
                    this.animator.start();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "586e820f8723a4f80a8e022453e3a544", new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    public final void stopProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b49a4ab892f0a2256bf365d1bd83615e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b49a4ab892f0a2256bf365d1bd83615e", new Class[0], Void.TYPE);
            return;
        }
        // Clearing loading first makes the next onDraw skip the spinner; the steps below cancel
        // the frame clock, close the dialog, put the label back and request that redraw.
        this.loading = false;
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebb43b68c5164fe2aeb03436f3591324", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // The null and isShowing checks skip dismiss when no dialog was made or it is already
            // closed.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebb43b68c5164fe2aeb03436f3591324", new Class[0], Void.TYPE);
        }
        setText(this.originalText);
        postInvalidate();
    }

    /**
     * Runs on every attachment; since detach cancels the animator, a fresh one is built here each
     * time.
     */
    @Override // android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f470a415510525887279a845d413f5f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f470a415510525887279a845d413f5f", new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A repeat count of -1 is ValueAnimator.INFINITE, so updates continue until cancel is
        // called.
        this.animator.setRepeatCount(-1);
        this.animator.addUpdateListener(valueAnimator -> onAnimatorUpdate(this, valueAnimator));
        // Resumes redrawing when the view is reattached while still loading.
        if (this.loading) {
            this.animator.start();
        }
        // Stroke width for all three arcs, read inside each arc's setupAnimation: the 4-unit size
        // scaled by PercentLayoutManager.
        this.strokeWidth = PercentLayoutManager.getInstance().scaleSize(4);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.clearPaint = new Paint();
        this.clearPaint.setAntiAlias(true);
        this.clearPaint.setStyle(Paint.Style.FILL);
        this.clearPaint.setColor(getResources().getColor(R.color.transparent));
        // With CLEAR mode, drawRect using this paint zeroes every pixel it covers, whatever colour
        // is set.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "029e6e34b6c8944ff3e2f48ab7a41a7f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "029e6e34b6c8944ff3e2f48ab7a41a7f", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        if (this.animator != null) {
            this.animator.cancel();
        }
        // The dialog is closed here as well, so it does not stay on screen once the button leaves
        // the window.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d01b1264d92483d087dfcac48ee8ff7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Nulling progressBitmap makes the next loading onDraw rebuild the bitmap, canvas,
            // path, arcs and offsets from the current size.
            if (this.progressCanvas != null) {
                this.progressCanvas = null;
            }
            if (this.progressBitmap != null && !this.progressBitmap.isRecycled()) {
                this.progressBitmap.recycle();
                this.progressBitmap = null;
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d01b1264d92483d087dfcac48ee8ff7", new Class[0], Void.TYPE);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "16e85e1b142d407f844202c253b9ed14", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "16e85e1b142d407f844202c253b9ed14", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // The Button is always drawn first; the spinner is painted on top of it only while
        // loading.
        super.onDraw(canvas);
        if (this.loading) {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5394ea93f945f1c969197e99ad229f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                // Lazily build the square off-screen bitmap and the three arcs drawn on it
                if (this.progressBitmap == null) {
                    // Square bitmap with side equal to the view height, e.g. a 300x100 button
                    // gives 100x100; createBitmap throws for a zero size, so the height must be
                    // positive by the first loading draw.
                    this.progressBitmap = Bitmap.createBitmap(getHeight(), getHeight(), Bitmap.Config.ARGB_8888);
                    this.bitmapRect = new Rect();
                    this.bitmapRect.set(0, 0, this.progressBitmap.getWidth(), this.progressBitmap.getHeight());
                    this.progressCanvas = new Canvas();
                    this.progressCanvas.setBitmap(this.progressBitmap);
                    this.circlePath = new Path();
                    // Circle centred in the bitmap with radius half the side times 30/50 minus 4;
                    // for side 100 that is 50 * 30 / 50 - 4 = 26 at centre (50, 50).
                    this.circlePath.addCircle(this.progressBitmap.getWidth() / 2, this.progressBitmap.getHeight() / 2, this.progressBitmap.getHeight() / 2.0f * 30.0f / 50.0f - 4.0f, Path.Direction.CW);
                    this.sweepArc = new ArcAnimator(this.circlePath) { // from class: com.meituan.android.paycommon.lib.widgets.ProgressButton.1
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.meituan.android.paycommon.lib.utils.animUtils.ArcAnimator
                        public final int getDuration() {
                            // Equals the last sweep keyframe time set in setupAnimation.
                            return 120;
                        }

                        @Override // com.meituan.android.paycommon.lib.utils.animUtils.ArcAnimator
                        public final void setupAnimation() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2dfc3fe6458ac644e372902cc1e8526", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2dfc3fe6458ac644e372902cc1e8526", new Class[0], Void.TYPE);
                                return;
                            }
                            // -1 is opaque white as an ARGB int.
                            getPaint().setColor(-1);
                            getPaint().setStrokeWidth((float) ProgressButton.this.strokeWidth);
                            // Sweep keyframes go from 0.35 at 0 ms to 0.45 at 120 ms, ending at
                            // the same 0.45 that rotateArc holds fixed.
                            getSweep().times = new int[]{0, 120};
                            getSweep().values = new float[]{0.35f, 0.45f};
                        }
                    };
                    this.sweepArc.setRepeatCount(1);
                    this.sweepArc.start();
                    this.rotateArc = new ArcAnimator(this.circlePath) { // from class: com.meituan.android.paycommon.lib.widgets.ProgressButton.2
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.meituan.android.paycommon.lib.utils.animUtils.ArcAnimator
                        public final int getDuration() {
                            // Duration is taken from the last rotation keyframe, 630 ms with the
                            // values set in setupAnimation.
                            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24559934234a43a494dc0fa82b78e88c", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24559934234a43a494dc0fa82b78e88c", new Class[0], Integer.TYPE)).intValue() : getRotation().times[getRotation().times.length - 1];
                        }

                        @Override // com.meituan.android.paycommon.lib.utils.animUtils.ArcAnimator
                        public final void setupAnimation() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dbc596378516cc751b90ff9c4ae49c8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dbc596378516cc751b90ff9c4ae49c8", new Class[0], Void.TYPE);
                                return;
                            }
                            getPaint().setColor(-1);
                            getPaint().setStrokeWidth((float) ProgressButton.this.strokeWidth);
                            getSweep().times = new int[]{0};
                            getSweep().values = new float[]{0.45f};
                            // One full turn, 0 to 360, over 630 ms while the sweep stays at 0.45.
                            getRotation().times = new int[]{0, 630};
                            getRotation().values = new float[]{0.0f, 360.0f};
                        }
                    };
                    this.rotateArc.setRepeatCount(-1);
                    // The 120 delay equals sweepArc's 120 ms duration, so rotation begins when the
                    // sweep reaches 0.45.
                    this.rotateArc.startDelay = 120;
                    this.rotateArc.start();
                    this.trackArc = new ArcAnimator(this.circlePath) { // from class: com.meituan.android.paycommon.lib.widgets.ProgressButton.3
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.meituan.android.paycommon.lib.utils.animUtils.ArcAnimator
                        public final int getDuration() {
                            return -1;
                        }

                        @Override // com.meituan.android.paycommon.lib.utils.animUtils.ArcAnimator
                        public final void setupAnimation() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "113ccbeccf8468c8bf1a5e610779a565", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "113ccbeccf8468c8bf1a5e610779a565", new Class[0], Void.TYPE);
                                return;
                            }
                            // Alpha 25 out of 255 makes this a faint white ring behind the moving
                            // arc.
                            getPaint().setColor(-1);
                            getPaint().setAlpha(25);
                            getPaint().setStrokeWidth((float) ProgressButton.this.strokeWidth);
                            getSweep().times = new int[]{0};
                            getSweep().values = new float[]{0.0f};
                            // These replace the arrays assigned just above, leaving a single sweep
                            // keyframe of 1.0 at time 0.
                            getSweep().times = new int[]{0};
                            getSweep().values = new float[]{1.0f};
                        }
                    };
                    // Integer division runs before the float cast; a 300x100 button with a 100x100
                    // bitmap gives left (300 - 100) / 2 = 100 and top 0.
                    this.bitmapLeft = (float) ((getWidth() - this.progressBitmap.getWidth()) / 2);
                    this.bitmapTop = (float) ((getHeight() - this.progressBitmap.getHeight()) / 2);
                }
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5394ea93f945f1c969197e99ad229f4", new Class[0], Void.TYPE);
            }
            // Wiping the whole bitmap first keeps the arcs of earlier frames from piling up, since
            // the bitmap persists between draws.
            this.progressCanvas.drawRect(this.bitmapRect, this.clearPaint);
            this.progressCanvas.save();
            // Each arc paints over the ones drawn before it on the same bitmap.
            this.sweepArc.draw(this.progressCanvas);
            this.rotateArc.draw(this.progressCanvas);
            this.trackArc.draw(this.progressCanvas);
            this.progressCanvas.restore();
            // A null paint copies the bitmap unchanged at the centring offsets.
            canvas.drawBitmap(this.progressBitmap, this.bitmapLeft, this.bitmapTop, (Paint) null);
        }
    }
}
