/*
 * Extends RelativeLayout with a delegate-drawn shadow and background, plus a way to override the
 * measure specs. The constructors chain to the three-argument one, whose init builds a
 * ShapeHelper, a MeasureDelegate and a DefaultShadowDelegate2 from the same attributes. init also
 * sets the delegate's shadow flag from qcsc_enableShadow, which defaults to false. During layout,
 * onMeasure lets the MeasureDelegate replace the incoming width and height specs before
 * RelativeLayout measures, and during drawing, dispatchDraw paints the shadow delegate before the
 * children. The setters, including setCornerRadii for four separate corners, forward to the shadow
 * delegate, and every method first lets PatchProxy run a redirect instead.
 */
package com.meituan.android.qcsc.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.android.qcsc.widget.QcscWidgetAttrs;
import com.meituan.android.qcsc.widget.delegate.DefaultShadowDelegate2;
import com.meituan.android.qcsc.widget.delegate.MeasureDelegate;
import com.meituan.android.qcsc.widget.delegate.ShadowDelegate;
import com.meituan.android.qcsc.widget.shape.ShapeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscRelativeLayout extends RelativeLayout {

    public QcscRelativeLayout(Context context) {
        // Chains through this(context, null), so init runs with null attrs and all three delegates
        // are still built.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1062901)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1062901);
        }
    }

    public QcscRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        // this(...) has already run init by the time this PatchProxy check is made.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11262868)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11262868);
        }
    }

    public QcscRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When this constructor is redirected, init is not called here, so all three delegate
        // fields remain null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13740725)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13740725);
        } else {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    /**
     * defStyleRes is 0 when init is called from the constructor; each call replaces all three
     * delegates with new instances.
     */
    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 1445685)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 1445685);
            return;
        }

        shapeHelper = new ShapeHelper(context, attrs, this, defStyleAttr, defStyleRes);
        // Takes no Context, unlike ShapeHelper; onMeasure calls it on every measure pass, so it
        // has to be set before the first layout.
        measureDelegate = new MeasureDelegate(attrs, this, defStyleAttr, defStyleRes);

        // The TypedArray only supplies the shadow flag and is recycled at the end of init.
        TypedArray a = context.obtainStyledAttributes(attrs, QcscWidgetAttrs.QcscWidget);
        boolean enableShadow = a.getBoolean(QcscWidgetAttrs.QcscWidget_qcsc_enableShadow, false);

        shadowDelegate = new DefaultShadowDelegate2();
        // The flag is set before shadowDelegate.init receives this view, the context and attrs.
        shadowDelegate.setEnableShadow(enableShadow);
        shadowDelegate.init(this, context, attrs);

        a.recycle();
    }

    /**
     * The corners are given clockwise starting at the top-left, in the same order
     * shadowDelegate.setCornerRadii takes them; nothing happens when the delegate is null.
     */
    public void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(topLeftRadius), new Float(topRightRadius), new Float(bottomRightRadius), new Float(bottomLeftRadius)}, this, changeQuickRedirect, 6824887)) {
            PatchProxy.accessDispatch(new Object[]{new Float(topLeftRadius), new Float(topRightRadius), new Float(bottomRightRadius), new Float(bottomLeftRadius)}, this, changeQuickRedirect, 6824887);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 8944123)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 8944123);
            return;
        }
        // The shadow and background are painted before super.dispatchDraw so that the children
        // appear on top; reversing the order would hide them.
        if (shadowDelegate != null) {
            shadowDelegate.draw(canvas);
        }
        
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 3517988)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 3517988);
            return;
        }

        // The delegate answers {Boolean apply, Integer widthSpec, Integer heightSpec}
        Object[] ixs = measureDelegate.computeMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
        // The specs are replaced only when the array is non-null, has at least three entries and
        // starts with a Boolean true; for example, {true, w, h} measures with w and h, while null,
        // {false, w, h} or a two-element array keeps the incoming specs.
        if (ixs != null && ixs.length >= 3 && ixs[0] instanceof Boolean) {
            boolean useIxs = (boolean)ixs[0];
            if (useIxs) {
                // These casts unbox Integer values; any other type in slot 1 or 2 throws
                // ClassCastException during measure.
                widthMeasureSpec = (int) ixs[1];
                heightMeasureSpec = (int) ixs[2];
            }
        }

        // RelativeLayout measures with whichever specs are left after the check above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Forwards to the delegate without calling invalidate() here; the background color, shadow
     * color and shadow radius setters below behave the same way.
     */
    public void setBgRadius(float bgRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 313015)) {
            PatchProxy.accessDispatch(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 313015);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setBgRadius(bgRadius);
        }
    }

    public void setContentBackgroundColor(int bgColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, 4362533)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, 4362533);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setContentBackgroundColor(bgColor);
        }
    }

    public void setShadowColor(int shadowColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 13296927)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 13296927);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowColor(shadowColor);
        }
    }

    public void setShadowRadius(float shadowRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 12027074)) {
            PatchProxy.accessDispatch(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 12027074);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowRadius(shadowRadius);
        }
    }

    public void setEnableShadow(boolean enable) {
        // The boolean is boxed as a Byte 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10027870)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10027870);
            return;
        }
        // Returns without a redraw when the requested state matches the current one; otherwise the
        // flag is changed and invalidate() repaints through dispatchDraw.
        if (shadowDelegate.isEnableShadow() == enable) {
            return;
        }
        shadowDelegate.setEnableShadow(enable);
        invalidate();
    }

    /**
     * Built in init with both defStyleAttr and defStyleRes.
     */
    public ShapeHelper shapeHelper;
    /**
     * Set in init and used for drawing, corner radii and the other shadow settings.
     */
    public ShadowDelegate shadowDelegate;
    /**
     * Consulted on every onMeasure call to decide whether the width and height specs are replaced.
     */
    public MeasureDelegate measureDelegate;
    
    /**
     * Static handle shared by all instances and passed to each PatchProxy check, together with the
     * calling method's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
