/*
 * Draws a FrameLayout's children under the control of a ShapeRenderer that holds the current
 * Shape. The layout reports its bounds to the renderer whenever layout changes them. It brackets
 * child drawing with the renderer's beforeDraw and afterDraw calls. The shape accessors only
 * forward to the renderer, so the renderer must exist before any of them or layout or drawing
 * runs.
 */
package com.sankuai.xm.imui.common.view.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShapeFrameLayout extends FrameLayout implements ShapeContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the three-argument constructor and used by every later call, so it holds the
     * shape and bounds state for this view.
     */
    public ShapeRenderer renderer;

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        // Chaining with defStyle 0 means the renderer is already built before this constructor's
        // own patch check runs.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14573488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14573488);
        }
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, new Integer(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On the dispatched path the return skips creating the renderer, leaving the field unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5467067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5467067);
            return;
        }
        this.renderer = new ShapeRenderer(this);
    }

    public Shape getShape() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1909451) ? (Shape) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1909451) : this.renderer.getShape();
    }

    @Override // com.sankuai.xm.imui.common.view.shape.ShapeContainer
    public void setShape(Shape shape) {
        Object[] objArr = {shape};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11922544)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11922544);
        } else {
            this.renderer.setShape(shape);
        }
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13657173)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13657173);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are pushed to the renderer only when layout moved or resized the view. The four
        // values are relative to the parent, for example 0, 0, 200, 100 for a 200×100 view at the
        // parent's origin.
        if (changed) {
            this.renderer.updateBounds(left, top, right, bottom);
        }
    }

    @Override // android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5086683)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5086683);
            return;
        }
        // The View draw order runs dispatchDraw after the background, so these hooks wrap only the
        // children. Calling beforeDraw first and afterDraw last lets whatever the renderer sets up
        // on the canvas apply to every child.
        this.renderer.beforeDraw(canvas);
        super.dispatchDraw(canvas);
        this.renderer.afterDraw(canvas);
    }
}
