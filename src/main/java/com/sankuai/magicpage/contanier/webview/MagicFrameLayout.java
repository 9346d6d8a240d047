/*
 * Decides, for each touch-down, whether this frame layout swallows the touch or passes it to its
 * children, based on how transparent the layout's own drawing is at that point.
 * onInterceptTouchEvent gives the down coordinates to hitTest. hitTest checks the registered
 * anchor rectangles first, then a layout-wide alpha threshold. getAlphaAt and captureAt draw the
 * layout into a one-pixel bitmap to read the alpha there. Setting blockClick makes the layout
 * consume every event, and a registered InterceptCallback is told which anchor, or null for the
 * layout-wide case, caused an interception.
 */
package com.sankuai.magicpage.contanier.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sankuai.magicpage.util.MagicLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MagicFrameLayout extends FrameLayout {
    /**
     * While false, hitTest returns false for every point, so only blockClick can make the layout
     * intercept.
     */
    public boolean showing;
    /**
     * Null until the first addAnchor. Anchors are scanned in list order, and the first rect that
     * contains the point decides the result alone.
     */
    public List<Anchor> anchors;
    /**
     * A value of zero or below turns the layout-wide check off; with a value above zero, a point
     * whose alpha is at or below it is intercepted.
     */
    public double alphaThreshold;
    public InterceptCallback interceptController;
    public boolean notifyEnabled;
    /**
     * Set by the first layout-wide interception that calls back. hitTest never clears it, so that
     * check then stops intercepting.
     */
    public boolean notified;
    public boolean blockClick;

    public static class Anchor {
        public String name;
        public double threshold;
        public RectF rect;

        public Anchor(String name, double threshold, RectF rect) {
            this.name = name;
            this.threshold = threshold;
            this.rect = rect;
        }

        /**
         * Only the names are compared, and two null names count as equal. This is what lets
         * addAnchor replace an anchor of the same name whatever its rect or threshold.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof Anchor) {
                return TextUtils.equals(name, ((Anchor) obj).name);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(rect, name, threshold);
        }
    }


    public MagicFrameLayout (Context context) {
        this(context, null);
    }

    public MagicFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicFrameLayout(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MagicFrameLayout(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        alphaThreshold = 0;
        // Starting with notifyEnabled true means the first layout-wide interception calls back
        // unless setAlphaThreshold picks "continueClick".
        notifyEnabled = true;
        notified = false;
        blockClick = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The -1 values make hitTest return false at its first check for every event that is not
        // ACTION_DOWN. Those events are then intercepted only while blockClick is set.
        float x = -1;
        float y = -1;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getX();
            y = ev.getY();
        }

        if(!blockClick && !hitTest(x,y)){
            return super.onInterceptTouchEvent(ev);
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With blockClick set, every event is reported as handled and FrameLayout's own touch
        // handling never runs.
        if (!blockClick) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 判断点击的位置是否需要拦截
     */

    public final boolean hitTest(float x, float y) {
        /** 满足以下条件任意一个，即可拦截
         * 1 展示态，坐标命中锚点区域，锚点的alpha阈值大于0且alpha小于等于该阈值
         * 2 展示态，未命中任何锚点，alpha_threshold大于0且尚未回调过（notified = false），alpha小于等于alpha_threshold
         * alphaThreshold 全局的，anchor 单个设置需要的alpha阈值
         */
        if (x < 0 || y < 0 || !showing) { // 坐标无效或未展示时不拦截
            return false;
        }
        // An anchor hit ends the method here, so a point inside any anchor never reaches the
        // layout-wide check below.
        if (anchors != null) {
            for (Anchor anchor : anchors) {
                if (anchor.rect.contains(x, y)) { // 命中锚点区域
                    // Example: a threshold of 0.1 and a read alpha of 0.05 intercepts. A threshold
                    // of 0 never intercepts and returns false at once. A failed capture gives -1,
                    // which is at or below any positive threshold, so it counts as transparent.
                    if (getAlphaAt(x,y) <= anchor.threshold && anchor.threshold > 0) {
                        if (interceptController != null) {
                            interceptController.onIntercepted(anchor.name);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        // Integer.MAX_VALUE makes the comparison below fail when the check is off or has already
        // called back. For example, with a threshold of 0.2 and an alpha of 0.1, the first such
        // down intercepts and calls back, and later downs are let through.
        double alpha = alphaThreshold > 0 && !notified ? getAlphaAt(x, y) : Integer.MAX_VALUE;
        if (alpha <= alphaThreshold) {
            // In "continueClick" mode notified stays false, so every transparent down keeps being
            // intercepted, silently.
            if (interceptController != null && notifyEnabled) {
                notified = true;
                interceptController.onIntercepted(null);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the alpha at the point scaled to 0..1, for example 255 gives 1.0 and 0 gives 0.0, or
     * -1 when captureAt gives no bitmap. The bitmap is recycled once it has been read.
     */
    public final double getAlphaAt(float x, float y) {
        Bitmap bitmap = captureAt(x, y);
        if(bitmap == null) {
            MagicLogger.log("MagicFrameLayout","bitmap 生成失败", true);
            return -1;
        }
        float alpha = Color.alpha(bitmap.getPixel(0, 0)) / 255f;
        MagicLogger.log("MagicFrameLayout", "【颜色值】# alpha = " + alpha + " alphaThreshold = " + alphaThreshold, false);
        bitmap.recycle();
        return alpha;
    }

    /**
     * Translating by the negated, truncated coordinates draws the pixel at (x, y) onto (0, 0).
     * Only that pixel of the layout and its children lands in the 1x1 bitmap.
     */
    public Bitmap captureAt(float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-(int) x, -(int) y);
        draw(canvas);
        return bitmap;
    }

    /**
     * Removing before adding swaps out an anchor of the same name and moves it to the end of the
     * scan order.
     */
    public void addAnchor(String anchor, double threshold, RectF rectF) {
        if(anchors == null) {
            anchors = new ArrayList<>(5);
        }
        Anchor anchor1 = new Anchor(anchor, threshold, rectF);
        anchors.remove(anchor1);
        anchors.add(anchor1);
    }

    /**
     * Only the exact string "continueClick" turns callbacks off; any other mode, null included,
     * turns them on. notified is left as it is.
     */
    public void setAlphaThreshold(double alphaThreshold, String mode) {
        this.alphaThreshold = alphaThreshold;
        notifyEnabled = !"continueClick".equals(mode);
    }

    public void setBlockClick(boolean intercept) {
        blockClick = intercept;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface InterceptCallback {
        /**
         * Receives the intercepting anchor's name, or null when the layout-wide alpha threshold
         * caused the interception.
         */
        void onIntercepted(@Nullable String anchor);
    }

    public void setInterceptController(InterceptCallback interceptController) {        this.interceptController = interceptController;    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
