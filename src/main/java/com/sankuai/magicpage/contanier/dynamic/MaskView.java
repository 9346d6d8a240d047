/*
 * Draws a dimming overlay with a rounded cut-out, plus up to two ring-shaped ripples around a
 * highlighted area. onDraw first fills the mask path in fillColor, then drawRipples fills each
 * Ripple's even-odd ring path in that ripple's stroke color. A mask path can come from
 * createMaskPath, whose inverse fill paints everything outside a rounded rectangle. Each Ripple
 * rebuilds its ring when bounds, radius, stroke width or padding change, and invalidates the
 * owning view. Padding and stroke color are exposed as Property objects for animation, and setPath
 * moves the view's pivot to the cut-out's center.
 */
package com.sankuai.magicpage.contanier.dynamic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Objects;

public class MaskView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    //region ripple
    public static class Ripple {
        /**
         * The ring is the band between bounds grown by padding and bounds grown by padding +
         * strokeWidth; the path is cached and rebuilt by the setters.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public RectF outerRect; // bounds 按 padding 外扩后的矩形
        public RectF innerRect; // bounds 按 padding + strokeWidth 外扩后的矩形
        public RectF bounds; // highlight view 的bounds

        public float strokeWidth; // ripple的宽度
        public float[] outerRadii; // outerRect 的圆角半径
        public float[] innerRadii; // innerRect 的圆角半径
        public float radius; // highlight view 的圆度

        public float padding; // ripple 内边和 highlight 的距离

        @ColorInt
        public int strokeColor; // ripple 的颜色
        @Nullable
        public Path path; // ripple 对应的path

        @NonNull
        public View view; // 所属的view

        /**
         * Starts with no bounds and a transparent color, so getPath returns null and nothing is
         * drawn until setBounds is called.
         */
        public Ripple(@NonNull View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3854775)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3854775);
                return;
            }
            outerRadii = new float[8];
            innerRadii = new float[8];
            outerRect = new RectF();
            innerRect = new RectF();
            path = null;
            strokeColor = Color.TRANSPARENT;
            bounds = null;
            strokeWidth = 0;
            this.view = view;
        }

        /**
         * Null until bounds are set; builds the path on first use and returns the cached one
         * afterwards.
         */
        public Path getPath() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5781571)) {
                return (Path) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5781571);
            }
            if (bounds == null) {
                return null;
            }
            return path == null ? buildPath() : path;
        }

        /**
         * Animatable padding: a change larger than 1e-6 stores the value and rebuilds the ring,
         * which also invalidates the view; null values are ignored.
         */
        public static final Property<Ripple, Float> paddingProperty = new Property<Ripple, Float>(Float.class, "padding") {
            @Override
            public void set(Ripple ripple, @NonNull Float value) {
                if (value == null) {
                    return;
                }
                if (!isApproxEqual(getPadding(ripple), value)) {
                    setPadding(ripple, value);
                    computePath(ripple);
                }
            }

            @NonNull
            @Override
            public Float get(Ripple ripple) {
                return getPadding(ripple);
            }
        };

        /**
         * A color change only invalidates the view; the path stays, because drawRipples applies
         * the color to the paint at draw time.
         */
        public static final Property<Ripple, Integer> strokeColorProperty = new Property<Ripple, Integer>(Integer.class, "strokeColor") {
            @Override
            public void set(Ripple ripple, Integer value) {
                if (ripple.strokeColor != value) {
                    ripple.strokeColor = value;
                    getView(ripple).invalidate();
                }
            }

            @Override
            public Integer get(Ripple ripple) {
                return ripple.strokeColor;
            }
        };

        /**
         * Rebuilds the ring into the same Path object, or clears path when bounds is null. Both
         * rounded rectangles go into one EVEN_ODD path, so only the band between them is filled.
         * Example: bounds (100,100,200,150) with padding 8, strokeWidth 4 and radius 10 give rects
         * (92,92,208,158) with radius 18 and (88,88,212,162) with radius 22, a 4-pixel band.
         */
        public final Path buildPath() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5999693)) {
                return (Path) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5999693);
            }
            if (bounds == null) {
                return path = null;
            }
            if (path == null) {
                path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
            }else{
                path.reset();
            }
            // Eight radii, an x and a y value for each of the four corners, all equal.
            Arrays.fill(outerRadii, radius + padding);
            Arrays.fill(innerRadii, radius + padding + strokeWidth);

            outerRect.left = bounds.left - padding;
            outerRect.top = bounds.top - padding;
            outerRect.right = bounds.right + padding;
            outerRect.bottom = bounds.bottom + padding;

            innerRect.left = bounds.left - padding - strokeWidth;
            innerRect.top = bounds.top - padding - strokeWidth;
            innerRect.right = bounds.right + padding + strokeWidth;
            innerRect.bottom = bounds.bottom + padding + strokeWidth;

            // With EVEN_ODD the fill is decided by how many rectangles cover a point, not by their
            // direction.
            path.addRoundRect(outerRect, outerRadii, Path.Direction.CCW);
            path.addRoundRect(innerRect, innerRadii, Path.Direction.CW);
            view.invalidate();
            return path;
        }


        /**
         * Compares by value with RectF.equals, so passing the stored instance again after changing
         * it in place counts as equal and skips the rebuild.
         */
        public void setBounds(@Nullable RectF bounds) {
            if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 7127896)) {
                PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, 7127896);
                return;
            }
            if (!Objects.equals(this.bounds, bounds)) {
                this.bounds = bounds;
                buildPath();
            }
        }

        public void setRadius(float radius) {
            if (PatchProxy.isSupport(new Object[]{new Float(radius)}, this, changeQuickRedirect, 15992957)) {
                PatchProxy.accessDispatch(new Object[]{new Float(radius)}, this, changeQuickRedirect, 15992957);
                return;
            }
            // Changes under 1e-6 are ignored; otherwise the ring is rebuilt, with radius + padding
            // as the corner radius of the smaller rectangle.
            if (!isApproxEqual(this.radius, radius)) {
                this.radius = radius;
                buildPath();
            }
        }

        public void setStrokeWidth(float width) {
            if (PatchProxy.isSupport(new Object[]{new Float(width)}, this, changeQuickRedirect, 16535531)) {
                PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, changeQuickRedirect, 16535531);
                return;
            }
            if (!isApproxEqual(this.strokeWidth, width)) {
                this.strokeWidth = width;
                buildPath();
            }
        }

        /**
         * Static accessors used by paddingProperty and strokeColorProperty.
         */
        public static float getPadding(MaskView.Ripple ripple) {
            return ripple.padding;
        }

        public static float setPadding(Ripple ripple, float padding) {
            ripple.padding = padding;
            return padding;
        }

        public static Path computePath(Ripple ripple) {
            return ripple.buildPath();
        }

        public static View getView(Ripple ripple) {
            return ripple.view;
        }
    }
    //endregion

    // 背景色
    @ColorInt
    public int fillColor;
    // 挖出来的区域
    public Path path;
    // 挖的path bounds
    public RectF bounds = new RectF();
    /**
     * Shared paint for the mask fill; onDraw sets its color on every draw.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 两个ripple
    public Ripple[] ripples = {new Ripple(this), new Ripple(this)};
    /**
     * Matched to ripples by index. Paint's default style is fill, which paints the even-odd ring
     * path as a solid band.
     */
    public Paint[] ripplePaints = {new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG)};

    public MaskView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7903000)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7903000);
            return;
        }
        initView();
    }

    public MaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7714603)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7714603);
            return;
        }
        initView();
    }

    public static boolean isApproxEqual(final float f1, final float f2) {
        return isFloatEqual(f1, f2);
    }


    /**
     * Float.compare catches identical values, including NaN with NaN. Otherwise values within 1e-6
     * count as equal, so 0.0f and -0.0f, which Float.compare tells apart, still match with a
     * difference of 0.
     */
    public static boolean isFloatEqual(final float f1, final float f2) {
        if (PatchProxy.isSupport(new Object[]{new Float(f1), new Float(f2)}, null, changeQuickRedirect, 16098679)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Float(f1), new Float(f2)}, null, changeQuickRedirect, 16098679);
        }
        return Float.compare(f1, f2) == 0 || Math.abs(f1 - f2) < 1.0E-6;
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8439943)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8439943);
            return;
        }
        // 确保代码生效
        setWillNotDraw(false);
        // Below Android P the view is drawn into a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Returns a new path on each call: a rounded rectangle with the same radius on every corner,
     * filled inverse even-odd, so everything outside it is painted and the rectangle stays clear.
     */
    public static Path createMaskPath(RectF rectF, float radius) {
        if (PatchProxy.isSupport(new Object[]{rectF, new Float(radius)}, null, changeQuickRedirect, 11377332)) {
            return (Path) PatchProxy.accessDispatch(new Object[]{rectF, new Float(radius)}, null, changeQuickRedirect, 11377332);
        }
        final float[] radii = new float[8];
        final Path path = new Path();
        Arrays.fill(radii, radius);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        return path;
    }

    /**
     * Stops at the first ripple whose path is null, so ripple 1 is not drawn while ripple 0 has no
     * bounds.
     */
    public final void drawRipples(final Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 12025423)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 12025423);
            return;
        }
        for (int i = 0, length = ripples.length; i < length; i++) {
            Ripple ripple = ripples[i];
            Paint paint = ripplePaints[i];
            if (ripple == null) {
                break;
            }
            Path path = ripple.getPath();
            if (path == null) {
                break;
            }
            paint.setColor(ripple.strokeColor);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Mask first, ripples on top; without a mask path only the ripples are drawn.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 352712)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 352712);
            return;
        }
        super.onDraw(canvas);
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        drawRipples(canvas);
    }

    /**
     * Computes the path's bounds into the shared bounds rect and centers the pivot there, so
     * scaling or rotating this view happens around the cut-out. A null path keeps the old bounds
     * and pivot but still redraws.
     */
    public void setPath(Path newPath) {
        if (PatchProxy.isSupport(new Object[]{newPath}, this, changeQuickRedirect, 14568690)) {
            PatchProxy.accessDispatch(new Object[]{newPath}, this, changeQuickRedirect, 14568690);
            return;
        }
        path = newPath;
        if (path != null) {
            path.computeBounds(bounds, true);
            setPivotX(bounds.centerX());
            setPivotY(bounds.centerY());
        }
        invalidate();
    }

    /**
     * No invalidate here; the new color shows on the next redraw, such as one triggered by
     * setPath.
     */
    public void setFillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Returns the two ripples created with the view, in drawing order.
     */
    public Ripple getRipple0() {
        return ripples[0];
    }

    public Ripple getRipple1() {
        return ripples[1];
    }
}
