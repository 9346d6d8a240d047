/*
 * Adds a delegate-drawn shadow and background to a NestedScrollView. The three-argument
 * constructor calls init, which builds a ShapeHelper and a DefaultShadowDelegate2 from the XML
 * attributes and reads qcsc_enableShadow, defaulting to false. dispatchDraw lets the delegate
 * paint before the children, and the public setters forward radius, color and shadow settings to
 * it. Every method first asks PatchProxy whether it is redirected; if it is, the arguments go to
 * accessDispatch and the method's own body does not run.
 */
package com.meituan.android.qcsc.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.meituan.android.qcsc.widget.QcscWidgetAttrs;
import com.meituan.android.qcsc.widget.delegate.DefaultShadowDelegate2;
import com.meituan.android.qcsc.widget.delegate.ShadowDelegate;
import com.meituan.android.qcsc.widget.shape.ShapeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsNestedScrollView extends NestedScrollView {

    /**
     * Calls only super(context) and never init, so shapeHelper and shadowDelegate stay null; the
     * null checks in dispatchDraw and the setters make those methods do nothing for views built
     * this way.
     */
    public QcsNestedScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8917678)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8917678);
        }
    }

    /**
     * attrs may be null for views built in code; obtainStyledAttributes then yields default
     * values, so enableShadow comes out false.
     */
    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 5981656)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 5981656);
            return;
        }
        shapeHelper = new ShapeHelper(context, attrs, this, defStyleAttr);
        // This TypedArray is used only to read the shadow flag, and it is recycled at the end of
        // init.
        TypedArray a = context.obtainStyledAttributes(attrs, QcscWidgetAttrs.QcscWidget);
        boolean enableShadow = a.getBoolean(QcscWidgetAttrs.QcscWidget_qcsc_enableShadow, false);

        shadowDelegate = new DefaultShadowDelegate2();
        // The flag from XML is set on the delegate before the delegate's init call receives the
        // view, context and attrs.
        shadowDelegate.setEnableShadow(enableShadow);
        shadowDelegate.init(this, context, attrs);
        a.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // When PatchProxy reports a redirect for this method id, the patched code replaces the
        // whole draw, including super.dispatchDraw.
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 6110500)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 6110500);
            return;
        }
        // The delegate draws before super.dispatchDraw, so the children paint over the shadow and
        // background; swapping the order would cover the content.
        if (shadowDelegate != null) {
            shadowDelegate.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Forwards to the delegate only and does not call invalidate() itself;
     * setContentBackgroundColor, setShadowColor and setShadowRadius work the same way.
     */
    public void setBgRadius(float bgRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 11013036)) {
            PatchProxy.accessDispatch(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 11013036);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setBgRadius(bgRadius);
        }
    }

    public void setContentBackgroundColor(int bgColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, 13169617)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, 13169617);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setContentBackgroundColor(bgColor);
        }
    }

    public void setShadowColor(int shadowColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 4965651)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 4965651);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowColor(shadowColor);
        }
    }

    public void setShadowRadius(float shadowRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 4880098)) {
            PatchProxy.accessDispatch(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 4880098);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowRadius(shadowRadius);
        }
    }

    public void setEnableShadow(boolean enable) {
        // The boolean is boxed as a Byte 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13198114)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13198114);
            return;
        }
        // Returns early when the delegate is missing or is already in the requested state, so
        // invalidate runs only on a real change; for example, enable=true on an already enabled
        // delegate does nothing.
        if (shadowDelegate == null || shadowDelegate.isEnableShadow() == enable) {
            return;
        }
        shadowDelegate.setEnableShadow(enable);
        // A redraw is needed because the shadow is painted in dispatchDraw.
        invalidate();
    }

    /**
     * this(...) runs the three-argument constructor, including init, before this PatchProxy check,
     * so a redirect here cannot skip initialisation.
     */
    public QcsNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12576131)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12576131);
        }
    }

    public QcsNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If this constructor is redirected, the else branch is skipped and init does not run from
        // here.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14409758)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14409758);
        } else {
            init(context, attrs, defStyleAttr);
        }
    }

    /**
     * Created in init from the same attrs and defStyleAttr; it is null when the one-argument
     * constructor was used.
     */
    public ShapeHelper shapeHelper;
    /**
     * Receives every drawing and styling call, and each method that uses it checks it for null
     * first.
     */
    public ShadowDelegate shadowDelegate;
    
    /**
     * Static handle shared by all instances and passed to each PatchProxy check in this class,
     * together with that method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
