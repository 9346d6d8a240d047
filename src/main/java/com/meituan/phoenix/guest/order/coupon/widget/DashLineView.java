/*
 * Draws one dashed line inside the view: horizontal when the view is wider than tall, vertical
 * otherwise. The three-argument constructor, which the other two reach by chaining, reads the line
 * width, color, dash and gap sizes from XML attributes and then builds the paint, path and dash
 * effect once. onSizeChanged records the size, and onDraw uses it on each draw to rebuild the path
 * from the top-left corner. Each method first offers the call to PatchProxy, which can take it
 * over so that the body is skipped.
 */
package com.meituan.phoenix.guest.order.coupon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DashLineView extends View {
    /**
     * Read by every PatchProxy.isSupport check in this class; a method runs its own body only when
     * that check reports false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused on every draw; onDraw resets it before adding the new line, so segments never pile
     * up.
     */
    private Path path;
    private Paint paint;
    private int viewWidth;//view宽度
    private int viewHeight;//view高度
    /**
     * Built once from dashWidth and dashGap in the constructor, so changing those two fields later
     * does not affect drawing.
     */
    private PathEffect pathEffect;
    private int lineWidth;//虚线宽度
    private int lineColor;//虚线颜色
    private int dashGap;//空白宽度
    private int dashWidth;//实线宽度

    public DashLineView(Context context) {
        // Chains down to the three-argument constructor, which sets every field before this check
        // runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b5e4119b74af14c7e353be56ca30d096", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b5e4119b74af14c7e353be56ca30d096", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        // The -1 reaches only the View superclass constructor; the attribute read below does not
        // use defStyleAttr.
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8bf92ef5c616d41b1a1b46d44535271a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8bf92ef5c616d41b1a1b46d44535271a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "cfcd138fe18421b36f430bf4cdaa6967", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "cfcd138fe18421b36f430bf4cdaa6967", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Raw pixel defaults, kept only if the attribute read below is skipped; otherwise they are
        // replaced by dp-based values.
        lineWidth = 1;
        lineColor = 0xffededed;
        dashGap = 3;
        dashWidth = 6;
        // A second dispatch point: when it takes over, the raw defaults above remain and no
        // attributes, paint or path are set up here.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b3ea40b9b447fa8a983cf13d76515c7e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b3ea40b9b447fa8a983cf13d76515c7e", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        if (typedArray != null) {
            // Unset attributes fall back to dp sizes scaled for the screen, e.g. at density 2.0
            // width, gap and dash become 2, 6 and 12 pixels.
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.DashLineView_lineWidth, dipToPx(context, 1.0F));
            lineColor = typedArray.getColor(R.styleable.DashLineView_lineColor, 0xffededed);
            dashGap = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashGap, dipToPx(context, 3.0F));
            dashWidth = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashWidth, dipToPx(context, 6.0F));
            // Returns the TypedArray to the framework; it must not be read after this.
            typedArray.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // STROKE is needed for drawPath to show an open line, which encloses no area to fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        path = new Path();
        // Intervals alternate on and off from phase 0, so the line starts with a dash: with a
        // 12-pixel dash and a 6-pixel gap across 100 pixels, five full 18-pixel periods cover 90
        // pixels and the last 10 pixels are a partial dash.
        pathEffect = new DashPathEffect(new float[]{dashWidth, dashGap}, 0);
    }

    private static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, "6afaa8cd3415d064aef61c76dd0cd2f6", 4611686018427387904L, new Class[]{Context.class, Float.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, "6afaa8cd3415d064aef61c76dd0cd2f6", new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue() : (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "c255396c38bb3170371610084f2f17f5", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "c255396c38bb3170371610084f2f17f5", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        // A square view, or one not yet sized where both values are 0, takes the vertical branch.
        if (viewWidth > viewHeight)//绘制横向虚线
        {
            path.lineTo(viewWidth, 0);
        } else//绘制竖直虚线
        {
            path.lineTo(0, viewHeight);
        }
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, "969528f7f159622c2e9225fd1708ce0c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, "969528f7f159622c2e9225fd1708ce0c", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // onDraw has no other source for the size; until this runs, both values stay 0.
        viewWidth = width;
        viewHeight = height;
    }
}
