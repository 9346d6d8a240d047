/*
 * Draws a fixed-size loading indicator of three dots in a row, with one darker dot stepping left
 * to right every half second. A loop between onDraw and the main-thread handler drives the
 * animation. Each draw queues message 1 if none is pending, and handling that message advances
 * currentIndex and invalidates, which causes the next draw. Removing the pending message on detach
 * or when hidden stops the loop until the view is drawn again.
 */
package com.sankuai.waimai.addrsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.utils.DensityUtils;

public class LoadFooterView extends View {

    public Paint paint;
    public int currentIndex, selectedColor, unselectedColor, dotRadius, dotSpacing, footerWidth, footerHeight;
    public Handler handler;
    public int initialState;

    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadFooterView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6408512)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6408512);
            return;
        }

        initialState = 1;
        currentIndex = 0;
        initView(context);
    }

    public LoadFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3704344)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3704344);
            return;
        }

        initialState = 1;
        currentIndex = 0;
        initView(context);
    }

    /**
     * Sets the colours, the pixel sizes converted from dp, the shared Paint and the animation
     * handler. Both constructors call it, and the measuring, drawing and visibility code all read
     * these fields.
     */
    public final void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12100274)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12100274);
            return;
        }

        selectedColor = Color.parseColor("#ABABAB");
        unselectedColor = Color.parseColor("#D8D8D8");
        dotRadius = DensityUtils.dp2px(context, 2.5f);
        dotSpacing = DensityUtils.dp2px(context, 5f);
        footerWidth = DensityUtils.dp2px(context, 25f);
        footerHeight = DensityUtils.dp2px(context, 50f);

        paint = new Paint();

        // Bound to the main looper, so handleMessage runs on the UI thread, where invalidate is
        // allowed. Each message moves the highlight on by one dot and wraps 2 back to 0.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (++currentIndex >= 3) {
                    currentIndex = 0;
                }
                invalidate();
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9408007)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9408007);
            return;
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9277820)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9277820);
            return;
        }

        super.onDetachedFromWindow();
        // Drops the queued tick so the handler stops invalidating a view that is off the window.
        // The loop restarts on the next onDraw.
        handler.removeMessages(1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 10123601)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 10123601);
            return;
        }

        // Ignores the parent's measure specs and always asks for footerWidth by footerHeight, that
        // is 25 by 50 dp.
        setMeasuredDimension(footerWidth, footerHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 14280104)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 14280104);
            return;
        }

        super.onDraw(canvas);

        // Despite their names, these hold the full width and height. The three dots sit on the
        // vertical middle at x = 2r, width/2 and width - 2r, so with a width of 75 px and r of 7
        // px they are drawn at 14, 37 and 61.
        int centerX = getWidth();
        int centerY = getHeight();

        if (currentIndex == 0) {
            paint.setColor(selectedColor);
        } else {
            paint.setColor(unselectedColor);
        }
        canvas.drawCircle(dotRadius * 2, centerY / 2, dotRadius, paint);

        if (currentIndex == 1) {
            paint.setColor(selectedColor);
        } else {
            paint.setColor(unselectedColor);
        }
        canvas.drawCircle(centerX / 2, centerY / 2, dotRadius, paint);

        if (currentIndex == 2) {
            paint.setColor(selectedColor);
        } else {
            paint.setColor(unselectedColor);
        }
        canvas.drawCircle(centerX - dotRadius * 2, centerY / 2, dotRadius, paint);

        // Queues the next tick only when none is pending, so repeated draws cannot stack several
        // timers and speed up the cycle.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 5094486)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 5094486);
            return;
        }

        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            // Stops the loop while the view is not visible. The next draw queues a fresh tick.
            handler.removeMessages(1);
        }
    }
}
