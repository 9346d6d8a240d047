/*
 * Gives a LinearLayout the same delegate-drawn shadow and background. Each constructor chains to
 * the three-argument one, which calls init with defStyleRes 0, so a ShapeHelper and a
 * DefaultShadowDelegate2 are created whenever that constructor is not redirected. init reads
 * qcsc_enableShadow (default false) from the XML attributes and hands it to the delegate before
 * the delegate's own init. dispatchDraw paints through the delegate ahead of the children, and the
 * setters pass radius, color and shadow changes straight to it. Each method checks PatchProxy
 * first and, when redirected, lets accessDispatch run in place of its body.
 */
package com.meituan.android.qcsc.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.qcsc.widget.QcscWidgetAttrs;
import com.meituan.android.qcsc.widget.delegate.DefaultShadowDelegate2;
import com.meituan.android.qcsc.widget.delegate.ShadowDelegate;
import com.meituan.android.qcsc.widget.shape.ShapeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscLinearLayout extends LinearLayout {

    /**
     * Chains through this(context, null), so init still runs with null attrs and the delegates are
     * created even for views built in code.
     */
    public QcscLinearLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3833659)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3833659);
        }
    }

    /**
     * The PatchProxy check comes after this(...), so init has already run by the time the check is
     * made.
     */
    public QcscLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3474376)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3474376);
        }
    }

    public QcscLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 15949398)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 15949398);
        } else {
            // defStyleRes is always 0 from here; a nonzero value reaches ShapeHelper only when
            // init is called directly.
            init(context, attrs, defStyleAttr, 0);
        }
    }

    /**
     * Public, so it can run again; each call replaces shapeHelper and shadowDelegate with new
     * instances built from the given attrs.
     */
    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 10451403)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 10451403);
            return;
        }
        shapeHelper = new ShapeHelper(context, attrs, this, defStyleAttr, defStyleRes);
        
        // Only the shadow flag is read from this TypedArray, and it is recycled once the delegate
        // is set up.
        TypedArray a = context.obtainStyledAttributes(attrs, QcscWidgetAttrs.QcscWidget);
        boolean enableShadow = a.getBoolean(QcscWidgetAttrs.QcscWidget_qcsc_enableShadow, false);

        shadowDelegate = new DefaultShadowDelegate2();
        // The flag is applied before shadowDelegate.init, which receives this view, the context
        // and the same attrs.
        shadowDelegate.setEnableShadow(enableShadow);
        shadowDelegate.init(this, context, attrs);
        a.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 4088584)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 4088584);
            return;
        }
        // Painting the delegate first keeps the children above the shadow and background; moving
        // this call after super.dispatchDraw would draw over them.
        if (shadowDelegate != null) {
            shadowDelegate.draw(canvas);
        }
        
        super.dispatchDraw(canvas);
    }

    /**
     * Forwards to the delegate without calling invalidate() here; setContentBackgroundColor,
     * setShadowColor and setShadowRadius follow the same pattern.
     */
    public void setBgRadius(float bgRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 6052333)) {
            PatchProxy.accessDispatch(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 6052333);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setBgRadius(bgRadius);
        }
    }

    public void setContentBackgroundColor(int backgroundColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(backgroundColor)}, this, changeQuickRedirect, 12027420)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(backgroundColor)}, this, changeQuickRedirect, 12027420);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setContentBackgroundColor(backgroundColor);
        }
    }

    public void setShadowColor(int shadowColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 4507088)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 4507088);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowColor(shadowColor);
        }
    }

    public void setShadowRadius(float shadowRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 3621739)) {
            PatchProxy.accessDispatch(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 3621739);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowRadius(shadowRadius);
        }
    }

    public void setEnableShadow(boolean enable) {
        // The flag is boxed as a Byte 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1728099)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1728099);
            return;
        }
        if (shadowDelegate == null) {
            return;
        }
        // Skipping an unchanged state avoids a needless redraw; for example,
        // setEnableShadow(false) on a delegate created with the default false returns here.
        if (shadowDelegate.isEnableShadow() == enable) {
            return;
        }
        shadowDelegate.setEnableShadow(enable);
        // The shadow is painted in dispatchDraw, so the view must be redrawn for the change to
        // show.
        invalidate();
    }

    /**
     * Built in init with both defStyleAttr and defStyleRes.
     */
    public ShapeHelper shapeHelper;
    /**
     * Set in init and read by dispatchDraw and every setter, and each of them checks it for null
     * first.
     */
    public ShadowDelegate shadowDelegate;
    
    /**
     * Static handle shared by all instances and handed to every PatchProxy check, alongside each
     * method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
