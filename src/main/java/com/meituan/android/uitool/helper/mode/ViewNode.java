/*
 * Wraps one View with its on-screen rectangle and a parent wrapper that is built the first time it
 * is asked for. The constructor measures the view right away, keeping one copy of the rectangle
 * that stays fixed and one that updateBounds refreshes. Two wrappers are equal, and hash the same,
 * exactly when they wrap equal views.
 */
package com.meituan.android.uitool.helper.mode;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 结点包装类
 */
public class ViewNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A copy of screenBounds taken in the constructor; later updateBounds calls do not change it.
     */
    public Rect bounds;
    /**
     * Refreshed by updateBounds and returned directly by getBounds, so callers receive the live
     * object, not a copy.
     */
    public Rect screenBounds;
    /**
     * Scratch array reused by each updateBounds call to receive the screen position.
     */
    public int[] location;
    public View view;
    /**
     * Cached parent wrapper, filled in by getParent when first asked for.
     */
    public ViewNode parent;

    public ViewNode(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13011342)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13011342);
            return;
        }
        // The rectangles and array must exist before updateBounds writes into them.
        bounds = new Rect();
        screenBounds = new Rect();
        location = new int[2];
        this.view = view;
        updateBounds();
        bounds.set(screenBounds.left, screenBounds.top, screenBounds.right,
                screenBounds.bottom);
    }

    /**
     * @return 获取父结点
     */
    @Nullable
    public ViewNode getParent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14078935)) {
            return (ViewNode) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14078935);
        }
        if (parent == null) {
            // Only a parent that is itself a View gets wrapped; any other kind of ViewParent
            // leaves the parent null, so the result is null at the top of the tree.
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                // Built with new, so it is a different object from any wrapper created elsewhere
                // for the same view; only equals treats the two as the same.
                this.parent = new ViewNode((View) parent);
            }
        }
        return parent;
    }

    /**
     * 获取结点的坐标
     */
    public void updateBounds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12999372)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12999372);
            return;
        }
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        int x = location[0];
        int y = location[1];
        // Screen position plus the view's current size, e.g. location (100, 200) with width 50 and
        // height 30 gives (100, 200, 150, 230).
        screenBounds.set(x, y, x + width, y + height);
    }

    /**
     * @return 是否为同一个结点
     */
    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 6212219)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 6212219);
        }
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ViewNode other = (ViewNode) obj;

        // Equality follows the wrapped view only, and hashCode follows the same view, so the two
        // stay consistent for use in sets and maps.
        return view != null ? view.equals(other.view) : other.view == null;
    }

    public Rect getBounds() {
        return screenBounds;
    }

    public View getView() {
        return view;
    }

    public boolean hasParent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5894576)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5894576);
        }
        // Calling this builds and caches the parent wrapper as a side effect.
        return getParent() != null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16359666)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16359666);
        }
        return view != null ? view.hashCode() : 0;
    }
}
