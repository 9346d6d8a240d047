/*
 * Draws a round voice-recording button whose look depends on an integer status: 1 is a filled
 * circle with a caption above it, 2 adds expanding, fading ripple rings, 3 shows a prescaled
 * bitmap and 4 is the bare circle. The constructors set sizes and timings, and init() builds the
 * paints and the bitmap. onSizeChanged records the center, and setStatus resets the ripples and
 * redraws. Only status 2 keeps redrawing, by posting its next frame from inside onDraw.
 */
package com.meituan.android.paybase.voiceprint.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.utils.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecordingView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int backgroundColor;
    private Paint circlePaint;
    private float centerX;
    private float centerY;
    /**
     * Delay in milliseconds between ripple frames; at 44 ms that is about 23 frames a second.
     */
    private int frameInterval;
    /**
     * Circle radius in pixels; the two-argument constructor reads it from the radius attribute,
     * and the other constructors keep 100.
     */
    private int radius;
    /**
     * 1 caption, 2 ripples, 3 bitmap, 4 plain circle; any other value draws nothing beyond the
     * base View.
     */
    private int status;
    private String text;
    private int textColor;
    private int textSize;
    private Paint textPaint;
    private Bitmap uploadCircleBitmap;
    /**
     * When the newest ripple has grown more than this many pixels past the circle edge, a new
     * ripple starts.
     */
    private int waveMaxRadius;
    private Paint wavePaint;
    /**
     * Parallel to waveAlphas: index i in both lists is the same ripple, here its extra radius
     * beyond radius. Both lists must always be added to and removed from together.
     */
    private List<Integer> waveRadii;
    private int waveSpeed;
    private List<Integer> waveAlphas;

    public VoiceRecordingView(Context context) {
        super(context);
        // If PatchProxy takes the call, the constructor returns before any field or list is set
        // up.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "22b7f22cdfe0eb6034d21ed01db87af6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "22b7f22cdfe0eb6034d21ed01db87af6", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.radius = 100;
        this.waveSpeed = 8;
        this.waveMaxRadius = 60;
        this.frameInterval = 44;
        this.waveRadii = new ArrayList<>();
        this.waveAlphas = new ArrayList<>();
        init();
    }

    public VoiceRecordingView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d4813543177f19d4d61455dd2d8a00c5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d4813543177f19d4d61455dd2d8a00c5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.radius = 100;
        this.waveSpeed = 8;
        this.waveMaxRadius = 60;
        this.frameInterval = 44;
        this.waveRadii = new ArrayList<>();
        this.waveAlphas = new ArrayList<>();
        // Only this constructor reads XML attributes, and it sets radius before init() so the
        // upload bitmap is scaled to the final size.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.VoiceRecordingView);
        this.radius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.VoiceRecordingView_radius, 100);
        this.backgroundColor = obtainStyledAttributes.getColor(R.styleable.VoiceRecordingView_background_color, getResources().getColor(R.color.paybase__voiceprint_voice_green_default));
        obtainStyledAttributes.recycle();
        init();
    }

    public VoiceRecordingView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "39cba484eb0356be4c4f3ef03bb4f006", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "39cba484eb0356be4c4f3ef03bb4f006", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.radius = 100;
        this.waveSpeed = 8;
        this.waveMaxRadius = 60;
        this.frameInterval = 44;
        this.waveRadii = new ArrayList<>();
        this.waveAlphas = new ArrayList<>();
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e05add509ac281dac7ed9a7cf7a34e95", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e05add509ac281dac7ed9a7cf7a34e95", new Class[0], Void.TYPE);
            return;
        }
        // Seeds one ripple at radius 0 and full alpha, so the ripple branch of onDraw always finds
        // a last element.
        this.waveAlphas.add(255);
        this.waveRadii.add(0);
        this.circlePaint = new Paint();
        // backgroundColor is read here, so it must be set before init(); changing it later does
        // not recolor the paints.
        this.circlePaint.setColor(this.backgroundColor);
        this.circlePaint.setAntiAlias(true);
        this.wavePaint = new Paint();
        this.wavePaint.setAntiAlias(true);
        this.wavePaint.setAlpha(255);
        this.wavePaint.setColor(this.backgroundColor);
        this.textPaint = new Paint();
        this.status = 1;
        // Decoded once and scaled to a 2*radius square, e.g. 200 by 200 pixels at the default
        // radius of 100.
        this.uploadCircleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.paybase__voiceprint_img_page_upload_circle), this.radius * 2, this.radius * 2, false);
    }

    /**
     * Only stores the caption, which appears on the next redraw; textSize is in pixels for
     * Paint.setTextSize. Status starts at 1, and onDraw reads the text's length, so text must be
     * set before the first draw.
     */
    public final void setText(String text, int textSize, int textColor) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "3822b378ea407b241a486839738dcd22", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "3822b378ea407b241a486839738dcd22", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        if (this.status == 1) {
            this.textPaint.setColor(this.textColor);
            this.textPaint.setTextSize((float) this.textSize);
            this.textPaint.setAntiAlias(true);
            // The measured width centers the text horizontally. Its baseline sits 20 dp above the
            // circle's top, e.g. center y 300 and radius 100 give 200 minus 20 dp.
            int measureText = (int) this.textPaint.measureText(this.text);
            canvas.drawCircle(this.centerX, this.centerY, (float) this.radius, this.circlePaint);
            canvas.drawText(this.text, 0, this.text.length(), this.centerX - (measureText / 2.0f), (this.centerY - ((float) this.radius)) - ScreenUtils.dp2px(getContext(), 20.0f), this.textPaint);
        } else if (this.status == 2) {
            canvas.drawCircle(this.centerX, this.centerY, (float) this.radius, this.circlePaint);
            // Each ripple grows outward and fades until it becomes nearly transparent
            for (int i = 0; i < this.waveRadii.size(); i++) {
                int alpha = this.waveAlphas.get(i).intValue();
                this.wavePaint.setAlpha(alpha);
                int waveRadius = this.waveRadii.get(i).intValue();
                canvas.drawCircle(this.centerX, this.centerY, (float) (this.radius + waveRadius), this.wavePaint);
                // With waveSpeed 8 and a step of 15, a ripple goes from radius 0, alpha 255 to 8,
                // 240 after one frame. Alpha reaches 15 after 16 frames and then stays at 1,
                // because the step never lets it reach 0. Growth therefore stops only when the
                // radius reaches 304, after 38 frames.
                if (alpha > 0 && waveRadius < 300) {
                    int nextAlpha = alpha - 15 > 0 ? alpha - 15 : 1;
                    this.waveAlphas.set(i, Integer.valueOf(nextAlpha));
                    this.waveRadii.set(i, Integer.valueOf(this.waveSpeed + waveRadius));
                }
            }
            // With the defaults, the newest ripple passes 60 after 8 frames (radius 64), so a new
            // ripple starts about every 352 ms.
            if (this.waveRadii.get(this.waveRadii.size() - 1).intValue() > this.waveMaxRadius) {
                this.waveRadii.add(0);
                this.waveAlphas.add(255);
            }
            // Dropping the oldest as soon as an eighth is added keeps at most seven ripples
            // between frames. The one dropped started 56 frames earlier and has already stopped
            // growing at 304.
            if (this.waveRadii.size() >= 8) {
                this.waveAlphas.remove(0);
                this.waveRadii.remove(0);
            }
            // The other branches do not reschedule, so setting any other status ends this loop.
            postInvalidateDelayed((long) this.frameInterval);
        } else if (this.status == 3) {
            canvas.drawBitmap(this.uploadCircleBitmap, this.centerX - (((float) this.uploadCircleBitmap.getWidth()) / 2.0f), this.centerY - (((float) this.uploadCircleBitmap.getHeight()) / 2.0f), null);
        } else if (this.status == 4) {
            canvas.drawCircle(this.centerX, this.centerY, (float) this.radius, this.circlePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, "8e96a2566a3ec6174f30afdb4fe3f361", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, "8e96a2566a3ec6174f30afdb4fe3f361", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is half the view size, e.g. 400 by 600 gives (200, 300); before the first
        // size change it stays at (0, 0).
        this.centerX = ((float) w) / 2.0f;
        this.centerY = ((float) h) / 2.0f;
    }

    public void setStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "ffee90ed1b8328e7d874f1ca6b5f9ba1", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "ffee90ed1b8328e7d874f1ca6b5f9ba1", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Any call, even with the current value, restarts the ripples from one ring at radius 0
        // and alpha 255. invalidate() requires the UI thread, so setStatus must be called there.
        this.status = status;
        this.waveRadii.clear();
        this.waveRadii.add(0);
        this.waveAlphas.clear();
        this.waveAlphas.add(255);
        invalidate();
    }
}
