/*
 * A TextView that animates trailing dots after its starting text, showing one, two and three dots
 * and then the bare text, with 600 ms between frames. init captures the text once and builds
 * loopRunnable, which advances step, redraws and reposts itself on handler. Once something posts
 * the runnable, the loop keeps going until stopLoop removes it.
 */
package com.meituan.android.cashier.base.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PointsLoopView extends TextView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Delay in milliseconds between frames; it is 600 unless the static initializer is patched.
     */
    public static int loopDelay;

    public Handler handler;

    public Runnable loopRunnable;

    public int step;

    public String baseText;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9786e0c39f458aa46349140a0e78a302", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9786e0c39f458aa46349140a0e78a302", new Class[0], Void.TYPE);
        } else {
            loopDelay = 600;
        }
    }

    public static int getLoopDelay() {
        return loopDelay;
    }

    /**
     * Static accessors used by loopRunnable to reach the handler, the runnable itself and the
     * delay.
     */
    public static Handler handlerOf(PointsLoopView pointsLoopView) {
        return pointsLoopView.handler;
    }

    public static Runnable runnableOf(PointsLoopView pointsLoopView) {
        return pointsLoopView.loopRunnable;
    }

    // Appends one to three dots to the base text depending on the current step
    public static void updateText(PointsLoopView pointsLoopView) {
        if (PatchProxy.isSupport(new Object[0], pointsLoopView, patchRedirect, false, "42c1a2f85efae10dd6f502f289edba39", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], pointsLoopView, patchRedirect, false, "42c1a2f85efae10dd6f502f289edba39", new Class[0], Void.TYPE);
            return;
        }
        switch (pointsLoopView.step) {
            case 0:
                pointsLoopView.setText(pointsLoopView.baseText + ".");
                return;
            case 1:
                pointsLoopView.setText(pointsLoopView.baseText + "..");
                return;
            case 2:
                pointsLoopView.setText(pointsLoopView.baseText + "...");
                return;
            // Step 3 shows the bare text. run keeps step in 0..3, so no other value reaches this
            // method from there.
            default:
                pointsLoopView.setText(pointsLoopView.baseText);
                return;
        }
    }

    public PointsLoopView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "22800fe9aee0c6496c9b585c0bafad4b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "22800fe9aee0c6496c9b585c0bafad4b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Each constructor sets step and baseText and calls init only when it is not patched; a
        // patched constructor leaves handler and loopRunnable null.
        this.step = 0;
        this.baseText = "";
        init();
    }

    public PointsLoopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "fa52312de28158ee9cf38e4da23b75d8", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "fa52312de28158ee9cf38e4da23b75d8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.step = 0;
        this.baseText = "";
        init();
    }

    public PointsLoopView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "7b51167a89eba08b98b65cc00fad8e25", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "7b51167a89eba08b98b65cc00fad8e25", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.step = 0;
        this.baseText = "";
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4f205d7b575378762019c0398878b27e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4f205d7b575378762019c0398878b27e", new Class[0], Void.TYPE);
            return;
        }
        // baseText is read only once, so it keeps the text given by the constructor's attributes;
        // later setText calls, including the loop's own, do not change it.
        this.baseText = getText().toString();
        // Before the first layout getWidth() returns 0, so this normally fixes the width at 150
        // pixels.
        setWidth(getWidth() + 150);
        // new Handler() binds to the Looper of the thread running the constructor, so every frame
        // runs on that thread.
        this.handler = new Handler();
        this.loopRunnable = new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "91aaeb15eb0a5c4faf46c162df4ba1cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "91aaeb15eb0a5c4faf46c162df4ba1cc", new Class[0], Void.TYPE);
                    return;
                }
                // Wrapping before drawing keeps step in 0..3. Trace: step 2 draws three dots and
                // becomes 3, the next run draws the bare text and makes it 4, and then 4 % 4 gives
                // 0 and one dot shows again.
                PointsLoopView.this.step %= 4;
                PointsLoopView.updateText(PointsLoopView.this);
                PointsLoopView.this.step++;
                // Each run schedules the next one, so a single post keeps the loop going until its
                // callbacks are removed.
                if (PointsLoopView.handlerOf(PointsLoopView.this) != null) {
                    PointsLoopView.handlerOf(PointsLoopView.this).postDelayed(PointsLoopView.runnableOf(PointsLoopView.this), (long) PointsLoopView.getLoopDelay());
                }
            }
        };
    }

    /**
     * Removes any pending frame, which ends the chain. step and the shown text are kept, so a
     * restarted loop continues from where it stopped.
     */
    public final void stopLoop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "126992d363000aaf3b71074b40d8c6e2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "126992d363000aaf3b71074b40d8c6e2", new Class[0], Void.TYPE);
        } else if (this.handler != null) {
            this.handler.removeCallbacks(this.loopRunnable);
        }
    }
}
