/*
 * Animates a "loading dots" suffix after a stored text while the view is attached to a window,
 * cycling every delayMillis through rawText plus ".", "..", "..." and then rawText alone. The
 * constructors build the Handler and the self-reposting Runnable, attaching starts the cycle, and
 * detaching cancels it.
 */
package com.sankuai.meituan.mbc.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.sankuai.ptview.view.PTTextView;

@SuppressWarnings("unused")
public class PointsLoopView extends PTTextView {

    public int dotIndex = 0;

    public CharSequence rawText = "";

    public Runnable loopRunnable;

    public Handler handler;

    /**
     * Static, so changing it alters the tick interval of every instance from its next repost on.
     */
    public static int delayMillis = 600;

    public PointsLoopView(Context context) {
        super(context);

        setupLoop();
    }


    public PointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupLoop();
    }

    public final void setupLoop() {
        handler = new Handler();
        loopRunnable = new Runnable() {
            @Override
            public void run() {
                // The index is wrapped before drawing, so the values drawn run 0,1,2,3,0; after
                // the fourth tick the index is 4, which wraps back to 0.
                dotIndex %= 4;
                updateDots();
                dotIndex++;

                if (null != handler) {
                    handler.postDelayed(loopRunnable, delayMillis);
                }

            }
        };
    }

    public final void updateDots() {
        switch (dotIndex) {
            case 0:
                setText(rawText + ".");
                break;
            case 1:
                setText(rawText + "..");
                break;
            case 2:
                setText(rawText + "...");
                break;
            case 3:
            default:
                setText(rawText);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }

    public void startLoop() {
        if (null != handler) {
            dotIndex = 0;
            setText(rawText);
            // The first dot appears only after one full delay, since rawText alone is shown here
            // first.
            handler.postDelayed(loopRunnable, delayMillis);
        }
    }

    public void stopLoop() {
        if (null != handler) {
            dotIndex = 0;
            // Removing the pending post ends the loop, because each tick schedules the next one
            // only from inside run().
            handler.removeCallbacks(loopRunnable);
        }
    }

    /**
     * The new text is not drawn here; it shows up on the next tick or the next startLoop.
     */
    public void setRawText(String text) {
        rawText = text;
    }

}
